/*
 * Converts the basket query's KivaCardObject, which holds one deliveryType string, to and from
 * JSON by passing that string through Adapters.i in both directions.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.BasketQuery

object BasketKivaCardObjectAdapter : Adapter<BasketQuery.KivaCardObject> {
    private val RESPONSE_NAMES = listOf("deliveryType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.KivaCardObject {
        var deliveryType: String? = null
        while (true) {
            // Each 0 result stores deliveryType. The first other result builds the object, with
            // deliveryType left null if it was never read.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> deliveryType = Adapters.i.fromJson(reader, customScalarAdapters)
                else -> return BasketQuery.KivaCardObject(deliveryType)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.KivaCardObject) {
        writer.l("deliveryType")
        Adapters.i.toJson(writer, customScalarAdapters, value.deliveryType)
    }
}
