/*
 * Converts the top-level data of BasketQuery between JSON and BasketQuery.Data, which holds one
 * nullable shop object. fromJson reads fields while selectName matches "shop" and hands that
 * nested object to ShopAdapter2; toJson writes the same field through the same wrapped adapter, so
 * reading and writing stay symmetric.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.BasketQuery

object BasketDataAdapter : Adapter<BasketQuery.Data> {
    private val SHOP_KEYS = listOf("shop")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BasketQuery.Data {
        // Stays null when the shop field is absent or JSON null, and Data is then built with a
        // null shop.
        var shop: BasketQuery.Shop? = null

        while (true) {
            when (reader.selectName(SHOP_KEYS)) {
                0 -> shop = Adapters.nullable(
                    Adapters.obj(ShopAdapter2)
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BasketQuery.Data(
            shop = shop,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BasketQuery.Data,
    ) {
        writer.name("shop")
        Adapters.nullable(
            Adapters.obj(ShopAdapter2)
        ).toJson(writer, customScalarAdapters, value.shop)

    }

}
