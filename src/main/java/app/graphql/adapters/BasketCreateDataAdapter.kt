/*
 * Reads and writes the top-level data of the basket-create mutation, which holds one nullable shop
 * object. The shop value goes through BasketCreateMutationShopAdapter, wrapped so that it is
 * entered as a JSON object and may also be JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.BasketCreateMutation

object BasketCreateDataAdapter: Adapter<BasketCreateMutation.Data> {
    /**
     * selectName returns a position in this list, so branch 0 below depends on "shop" staying
     * first.
     */
    private val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BasketCreateMutation.Data {
        var shop: BasketCreateMutation.Shop? = null

        // The reader skips keys that are not in RESPONSE_NAMES. The loop ends once selectName
        // finds no further matching name, and shop stays null if the key never appeared.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shop = BasketCreateMutationShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BasketCreateMutation.Data(
            shop = shop
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BasketCreateMutation.Data,
    ) {
        writer.name("shop")
        BasketCreateMutationShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
