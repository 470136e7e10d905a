/*
 * Reads and writes the Loans object of OrderedCategoriesQuery: a required totalCount and an
 * optional list of loan values, each of which OrderedCategoriesValueAdapter parses or writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoriesLoansAdapter : Adapter<OrderedCategoriesQuery.Loans> {
    private val RESPONSE_NAMES = listOf("totalCount", "values")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderedCategoriesQuery.Loans {
        var totalCount: Int? = null
        var values: List<OrderedCategoriesQuery.Value?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // The chain reads from the inside out: each element is a buffered object that may
                // be null, the elements form a list, and the list itself may be null. For example,
                // "values": [{...}, null] yields a two-entry list whose second entry is null, and
                // "values": null yields null.
                1 -> values = OrderedCategoriesValueAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // totalCount has no default, so a response without it fails at the !! with a
        // NullPointerException.
        return OrderedCategoriesQuery.Loans(
            totalCount = totalCount!!,
            values = values
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoriesQuery.Loans
    ) {
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("values")
        OrderedCategoriesValueAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.values)
    }
}
