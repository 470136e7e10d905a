/*
 * Converts the shop object of BraintreeClientTokenQuery to and from JSON; its one field,
 * getClientToken, is held as a nullable String. BraintreeClientTokenDataAdapter calls it through
 * obj().nullable(), which handles the surrounding object and a null shop, so this adapter only
 * deals with the field inside.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.BraintreeClientTokenQuery

object BraintreeShopAdapter : Adapter<BraintreeClientTokenQuery.Shop> {
    private val FIELD_NAMES =
        listOf(
            "getClientToken",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BraintreeClientTokenQuery.Shop {
        var getClientToken: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A JSON null and an absent field both leave getClientToken null, so callers can't
                // tell the two apart.
                0 -> getClientToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BraintreeClientTokenQuery.Shop(
            getClientToken,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BraintreeClientTokenQuery.Shop,
    ) {
        writer.name("getClientToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getClientToken)
    }
}
