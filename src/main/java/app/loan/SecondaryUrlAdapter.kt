/*
 * Reads and writes LoanDetailsFragment.ReviewerImage as an object with one optional url. The url
 * is a Url custom scalar carried as a String and converted by whatever adapter
 * customScalarAdapters holds for UrlScalar.type.
 */
package app.loan

import api.schema.UrlScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object SecondaryUrlAdapter : Adapter<LoanDetailsFragment.ReviewerImage> {
    private val RESPONSE_NAMES = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.ReviewerImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any index besides 0 ends the loop. An object lacking url yields a ReviewerImage with
          // url null, which toJson writes back as "url": null.
          0 -> url = customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.ReviewerImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.ReviewerImage) {
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
}
