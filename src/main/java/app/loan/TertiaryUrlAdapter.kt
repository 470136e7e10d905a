/*
 * Reads and writes LoanDetailsFragment.TrusteeImage as an object holding one optional url. The url
 * is a Url custom scalar kept as a String and passed through the adapter customScalarAdapters
 * holds for UrlScalar.type.
 */
package app.loan

import api.schema.UrlScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object TertiaryUrlAdapter : Adapter<LoanDetailsFragment.TrusteeImage> {
    private val RESPONSE_NAMES = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.TrusteeImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any index besides 0 stops reading. Without a url key the result has url null, and
          // toJson then emits "url": null.
          0 -> url = customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.TrusteeImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.TrusteeImage) {
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
}
