/*
 * Reads and writes the data root of RemoveCreditByTypeMutation, which holds one optional shop
 * object parsed by RemoveCreditByTypeShopAdapter. If the shop field is missing or null in the
 * response, Data.shop is null and no nested adapter runs.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.RemoveCreditByTypeMutation

object RemoveCreditByTypeDataAdapter : Adapter<RemoveCreditByTypeMutation.Data> {
    private val FIELD_NAMES =
        listOf(
            "shop",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RemoveCreditByTypeMutation.Data {
        var shop: RemoveCreditByTypeMutation.Shop? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> shop = RemoveCreditByTypeShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RemoveCreditByTypeMutation.Data(
            shop,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveCreditByTypeMutation.Data,
    ) {
        writer.name("shop")
        // The shop key is always written, with null in place of a missing shop, so the output
        // shape doesn't depend on the value.
        RemoveCreditByTypeShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
