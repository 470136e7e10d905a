/*
 * Converts LoanDetailsFragment.PartnerImage to and from an object with a single optional url. The
 * url is a Url custom scalar stored as a String and handled by the adapter that
 * customScalarAdapters maps to UrlScalar.type.
 */
package app.loan

import api.schema.UrlScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object UrlAdapter : Adapter<LoanDetailsFragment.PartnerImage> {
    private val RESPONSE_NAMES = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.PartnerImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 is read, and anything else ends the loop. A missing url leaves null,
          // which toJson writes as "url": null.
          0 -> url = customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.PartnerImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.PartnerImage) {
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(UrlScalar.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
}
