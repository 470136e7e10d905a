/*
 * Maps the top-level data of ValidateItemsAndCreditsMutation; its one field, shop, is a nullable
 * object passed to ValidateItemsShopAdapter in both directions. fromJson keeps reading until
 * selectName yields an index other than 0, and toJson always writes the shop key.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation

object ValidateItemsDataAdapter : Adapter<ValidateItemsAndCreditsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValidateItemsAndCreditsMutation.Data {
        // Stays null unless a shop key is met, so Data can be built from an object without it.
        var shop: ValidateItemsAndCreditsMutation.Shop? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> shop =
                    ValidateItemsShopAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return ValidateItemsAndCreditsMutation.Data(
            shop = shop
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ValidateItemsAndCreditsMutation.Data,
    ) {
        writer.name("shop")
        ValidateItemsShopAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.shop)
    }
}
