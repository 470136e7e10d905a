/*
 * Maps the top-level data of CheckoutMutation, whose only field shop is a nullable object handled
 * by CheckoutShopAdapter. fromJson loops until selectName gives an index other than 0 and then
 * builds Data; toJson always writes the shop key, null or not.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.CheckoutMutation

object CheckoutDataAdapter : Adapter<CheckoutMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckoutMutation.Data {
        var shop: CheckoutMutation.Shop? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                // The nullable() step matches the Shop? type of the variable, so a missing or null
                // shop is allowed.
                0 -> shop =
                    CheckoutShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CheckoutMutation.Data(
            shop = shop
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CheckoutMutation.Data,
    ) {
        writer.name("shop")
        CheckoutShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
