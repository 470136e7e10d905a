/*
 * Converts the Shop object of the RemoveCreditByTypeMutation response to and from JSON; its only
 * field is the nullable removeCreditByType flag.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.RemoveCreditByTypeMutation

object RemoveCreditByTypeShopAdapter : Adapter<RemoveCreditByTypeMutation.Shop> {
    private val RESPONSE_NAMES = listOf("removeCreditByType")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RemoveCreditByTypeMutation.Shop {
        var removeCreditByType: Boolean? = null
        // Only index 0 assigns a value; when the key is missing or holds JSON null,
        // removeCreditByType stays null and the Shop is still built.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> removeCreditByType =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return RemoveCreditByTypeMutation.Shop(
            removeCreditByType = removeCreditByType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveCreditByTypeMutation.Shop
    ) {
        // toJson always writes the key and emits null when the flag is null, so a round trip keeps
        // the key present.
        writer.name("removeCreditByType")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.removeCreditByType)
    }
}
