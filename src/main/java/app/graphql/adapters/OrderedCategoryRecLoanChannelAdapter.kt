/*
 * Parses and writes the part of an ordered-category result that applies when it is a recommended
 * loan channel. It carries the required __typename, an optional name and an optional loans object
 * handled by OrderedCategoryLoansAdapter. Values are collected in one pass over the object's keys
 * and assembled afterwards, so the key order in the JSON does not matter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryRecLoanChannelAdapter: Adapter<OrderedCategoryLoansQuery.AsRecLoanChannel> {
    /**
     * Indices 0, 1 and 2 in the when below follow this order; inserting a name in the middle would
     * shift them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "loans")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoryLoansQuery.AsRecLoanChannel {
        var __typename: String? = null
        var name: String? = null
        var loans: OrderedCategoryLoansQuery.Loans1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> loans = OrderedCategoryLoansAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename is forced non-null with !!, while name and loans stay null if absent; for
        // example, an object with only __typename gives name = null and loans = null.
        return OrderedCategoryLoansQuery.AsRecLoanChannel(
            __typename = __typename!!,
            name = name,
            loans = loans
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoryLoansQuery.AsRecLoanChannel,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("loans")
        // The wrapper turns a null loans into JSON null and a present one into a nested object.
        OrderedCategoryLoansAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
    }
}
