/*
 * Decodes and encodes a journal update. It handles an id, a java.util.Date read through Apollo's
 * DateAdapter, a subject and its translated form, and a nested loan handled by LenderInfoAdapter.
 */
package app.loan

import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

object RaltaVoItemAdapter : Adapter<JournalUpdateFragment> {
  /**
   * The when branches below depend on these positions, from id at 0 to loan at 4.
   */
  private val RESPONSE_NAMES = listOf("id", "date", "subject", "subjectTranslated", "loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JournalUpdateFragment {
    var id: Int? = null
    var date: Date? = null
    var subject: String? = null
    var subjectTranslated: String? = null
    var loan: JournalUpdateFragment.Loan? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // DateAdapter is wrapped with nullable() so that a JSON null date yields null instead of
        // being parsed.
        1 -> date = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> subject = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subjectTranslated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A null loan passes through as null, but a loan object missing id, name, image or geocode
        // makes LenderInfoAdapter throw.
        4 -> loan = LenderInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fields absent from the JSON stay null in the returned fragment.
    return JournalUpdateFragment(
      id = id,
      date = date,
      subject = subject,
      subjectTranslated = subjectTranslated,
      loan = loan,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JournalUpdateFragment,
  ) {
    writer.name("id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("date")
    // The date is written through the same nullable DateAdapter that fromJson reads with.
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.date)
    writer.name("subject")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subject)
    writer.name("subjectTranslated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subjectTranslated)
    writer.name("loan")
    LenderInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
