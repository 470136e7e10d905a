/*
 * Maps an image object with two URL-scalar fields, loan_retina and loan_thumbnail_retina, to and
 * from JournalUpdateFragment.Image. It uses the adapter registered for UrlScalar's type and passes
 * nulls through. LenderInfoAdapter uses it for the loan's image.
 */
package app.loan

import api.schema.UrlScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object LoanRetinaImagesAdapter : Adapter<JournalUpdateFragment.Image> {
  private val RESPONSE_NAMES = listOf("loan_retina", "loan_thumbnail_retina")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JournalUpdateFragment.Image {
    // The local names differ from the JSON keys: retinaUrl holds loan_retina and
    // thumbnailRetinaUrl holds loan_thumbnail_retina.
    var retinaUrl: String? = null
    var thumbnailRetinaUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> retinaUrl = customScalarAdapters.responseAdapterFor<String>(UrlScalar.Companion.type).nullable()
            .fromJson(reader, customScalarAdapters)
        1 -> thumbnailRetinaUrl = customScalarAdapters.responseAdapterFor<String>(UrlScalar.Companion.type)
            .nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Either URL may be null, so a missing key leaves that field null rather than failing.
    return JournalUpdateFragment.Image(
      loan_retina = retinaUrl,
      loan_thumbnail_retina = thumbnailRetinaUrl,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JournalUpdateFragment.Image,
  ) {
    // Keys are written with the same snake_case spelling the reader expects.
    writer.name("loan_retina")
    customScalarAdapters.responseAdapterFor<String>(UrlScalar.Companion.type).nullable().toJson(writer,
        customScalarAdapters, value.loan_retina)
    writer.name("loan_thumbnail_retina")
    customScalarAdapters.responseAdapterFor<String>(UrlScalar.Companion.type).nullable().toJson(writer,
        customScalarAdapters, value.loan_thumbnail_retina)
  }
}
