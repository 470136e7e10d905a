/*
 * Reads and writes the data root of OrderedCategoriesQuery, whose single field, ml, is required
 * and is parsed by OrderedCategoriesMlAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoriesDataAdapter : Adapter<OrderedCategoriesQuery.Data> {
    private val FIELD_NAMES =
        listOf(
            "ml",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoriesQuery.Data {
        var ml: OrderedCategoriesQuery.Ml? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Unlike most object fields in these adapters, ml is not wrapped in nullable(), so
                // the reader expects an object here rather than a JSON null.
                0 -> ml = OrderedCategoriesMlAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // ml!! throws NullPointerException if the response had no ml field.
        return OrderedCategoriesQuery.Data(
            ml!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoriesQuery.Data,
    ) {
        writer.name("ml")
        OrderedCategoriesMlAdapter.obj().toJson(writer, customScalarAdapters, value.ml)
    }
}
