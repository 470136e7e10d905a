/*
 * Converts the top-level data of the ordered-category loans query, whose single ml field is
 * required, through OrderedCategoryLoansMlAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoansDataAdapter: Adapter<OrderedCategoryLoansQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("ml")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoryLoansQuery.Data {
        var ml: OrderedCategoryLoansQuery.Ml? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without nullable(), a JSON null for ml cannot be entered as an object, so it
                // fails here instead of yielding null.
                0 -> ml = OrderedCategoryLoansMlAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when the response has no ml key, so Data is never
        // built without it.
        return OrderedCategoryLoansQuery.Data(
            ml = ml!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoryLoansQuery.Data,
    ) {
        writer.name("ml")
        OrderedCategoryLoansMlAdapter.obj().toJson(writer, customScalarAdapters, value.ml)
    }
}
