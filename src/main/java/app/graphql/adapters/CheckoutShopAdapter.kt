/*
 * Maps the shop object of the checkout mutation to and from JSON; its only field, checkout, is a
 * nullable integer.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.CheckoutMutation

object CheckoutShopAdapter: Adapter<CheckoutMutation.Shop> {
    private val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CheckoutMutation.Shop {
        // Stays null both when the key is absent and when the response carries JSON null, so
        // callers cannot tell those two cases apart.
        var checkout: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> checkout = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CheckoutMutation.Shop(
            checkout = checkout
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutMutation.Shop,
    ) {
        // The key is always written, so a null checkout comes out as an explicit JSON null rather
        // than being left out.
        writer.name("checkout")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.checkout)
    }
}
