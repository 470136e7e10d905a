/*
 * Maps the top-level data of the pre-checkout validation mutation, which holds one nullable shop
 * object handled by ValidatePreCheckoutShopAdapter via obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

object ValidatePreCheckoutDataAdapter : Adapter<ValidatePreCheckoutMutation.Data> {
    private val FIELD_NAMES = listOf("shop")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ValidatePreCheckoutMutation.Data {
        // Stays null when the response has no shop field or sends it as null. The constructor
        // accepts a null shop, so decoding does not fail when it is missing.
        var shop: ValidatePreCheckoutMutation.Shop? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> shop = ValidatePreCheckoutShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ValidatePreCheckoutMutation.Data(shop = shop)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ValidatePreCheckoutMutation.Data,
    ) {
        // The shop key is always written, as JSON null when value.shop is null.
        writer.name("shop")
        ValidatePreCheckoutShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
