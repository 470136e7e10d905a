/*
 * Reads and writes the shop object returned by the basket-creation mutation, whose single field
 * createBasket is a nullable string. fromJson consumes only the fields inside the object, and
 * toJson writes only the name and value, so the enclosing braces are left to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.BasketCreateMutation

object BasketCreateMutationShopAdapter : Adapter<BasketCreateMutation.Shop> {
    private val FIELD_NAMES = listOf("createBasket")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BasketCreateMutation.Shop {
        var createBasket: String? = null

        // The loop stops at the first result that is not 0. If createBasket is absent or JSON
        // null, the Shop is built with createBasket null rather than failing.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> createBasket = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return BasketCreateMutation.Shop(
            createBasket = createBasket
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BasketCreateMutation.Shop
    ) {
        writer.name("createBasket")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.createBasket)
    }
}
