/*
 * Reads and writes the basket query's Items object, whose single field values is handled by the
 * same nested chain of Adapters helpers around BasketItemAdapter in both fromJson and toJson, so
 * the two directions stay symmetric.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.BasketQuery

object BasketItemsAdapter : Adapter<BasketQuery.Items> {
    private val RESPONSE_NAMES = listOf("values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.Items {
        var values: List<BasketQuery.Value1?>? = null
        while (true) {
            // Result 0 matches "values", the only entry in RESPONSE_NAMES. Any other result
            // returns at once, so values stays null if the field never appears.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> values = Adapters.b(Adapters.a(Adapters.b(Adapters.c(BasketItemAdapter, true)))).fromJson(reader, customScalarAdapters)
                else -> return BasketQuery.Items(values)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.Items) {
        writer.l("values")
        Adapters.b(Adapters.a(Adapters.b(Adapters.c(BasketItemAdapter, true)))).toJson(writer, customScalarAdapters, value.values)
    }
}
