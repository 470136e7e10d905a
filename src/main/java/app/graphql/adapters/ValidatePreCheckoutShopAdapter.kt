/*
 * Converts ValidatePreCheckoutMutation.Shop to and from JSON. Its one field, validatePreCheckout,
 * is an optional list whose entries may be null. Each entry is parsed by
 * ValidatePreCheckoutObjectAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

object ValidatePreCheckoutShopAdapter : Adapter<ValidatePreCheckoutMutation.Shop> {
  private val RESPONSE_NAMES = listOf(
    "validatePreCheckout",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ValidatePreCheckoutMutation.Shop {
    var validatePreCheckout: List<ValidatePreCheckoutMutation.ValidatePreCheckout?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Entries are streamed with obj(false) rather than buffered. The nullable() inside list()
        // allows null entries, and the outer nullable() allows a null or absent list.
        0 -> validatePreCheckout = ValidatePreCheckoutObjectAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is required. {} yields a Shop whose validatePreCheckout is null, which differs from
    // [], which yields an empty list.
    return ValidatePreCheckoutMutation.Shop(
      validatePreCheckout,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValidatePreCheckoutMutation.Shop,
  ) {
    writer.name("validatePreCheckout")
    ValidatePreCheckoutObjectAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.validatePreCheckout)
  }
}
