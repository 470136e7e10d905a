/*
 * Reads and writes the data root of BraintreeClientTokenQuery, which holds a single optional shop
 * object. Parsing walks the root's names, hands the shop object to BraintreeShopAdapter and builds
 * Data from whatever was found. Writing emits the same one field in the same shape.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.BraintreeClientTokenQuery

object BraintreeClientTokenDataAdapter : Adapter<BraintreeClientTokenQuery.Data> {
    private val FIELD_NAMES =
        listOf(
            "shop",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BraintreeClientTokenQuery.Data {
        var shop: BraintreeClientTokenQuery.Shop? = null
        while (true) {
            // Index 0 is "shop", and any other result from selectName ends the loop. If the field
            // never appears, shop stays null and Data is still built.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> shop = BraintreeShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BraintreeClientTokenQuery.Data(
            shop,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BraintreeClientTokenQuery.Data,
    ) {
        writer.name("shop")
        BraintreeShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
