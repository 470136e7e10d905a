/*
 * Maps the "shop" object of the basket query, which holds one optional "basket" object, between
 * JSON and its data class. BasketAdapter does the nested work inside obj() braces, and nullable()
 * lets a JSON null stand for no basket.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.BasketQuery

internal object ShopAdapter2 : Adapter<BasketQuery.Shop> {
    private val RESPONSE_NAMES: List<String> = listOf("basket")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.Shop {
        var _basket: BasketQuery.Basket? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _basket = BasketAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "basket" key gives null as well, because this object has no required field.
        return BasketQuery.Shop(
                basket = _basket
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.Shop) {
        writer.name("basket")
        BasketAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.basket)
    }
}
