/*
 * Converts the Loans1 object of OrderedCategoriesQuery, made of a required totalCount and an
 * optional list of loan values. Each list element is a nullable object read by
 * OrderedCategoryValueAdapter2 through a buffered obj(true) wrapper. toJson writes both fields
 * back with the same adapters.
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

object Loans1Adapter : Adapter<OrderedCategoriesQuery.Loans1> {
    private val FIELD_NAMES =
        listOf(
            "totalCount",
            "values",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoriesQuery.Loans1 {
        var totalCount: Int? = null
        var values: List<OrderedCategoriesQuery.Value1?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // IntAdapter has no nullable() wrapper, so totalCount is treated as required.
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // A null values means the response held no array or a JSON null, which differs
                // from an empty array [], which yields an empty list.
                1 -> values = OrderedCategoryValueAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // totalCount!! throws NullPointerException when the field was missing. values may be
        // absent, so {"totalCount": 3} yields Loans1(3, null).
        return OrderedCategoriesQuery.Loans1(
            totalCount!!,
            values,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoriesQuery.Loans1,
    ) {
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("values")
        OrderedCategoryValueAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
    }
}
