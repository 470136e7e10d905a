/*
 * Converts a journal update's loan object between JSON and JournalUpdateFragment.Loan. It reads id
 * and name as plain scalars and hands image and geocode to nested object adapters.
 * RaltaVoItemAdapter reaches it through its loan field.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LenderInfoAdapter : Adapter<JournalUpdateFragment.Loan> {
  /**
   * Positions in this list are the indices matched in fromJson's when branches, so the order must
   * match them.
   */
  private val RESPONSE_NAMES = listOf("id", "name", "image", "geocode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      JournalUpdateFragment.Loan {
    var id: Int? = null
    var name: String? = null
    var image: JournalUpdateFragment.Image? = null
    var geocode: JournalUpdateFragment.Geocode? = null
    // Any selectName result other than 0 to 3 ends the loop, and whatever fields were read so far
    // are kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> image = LoanRetinaImagesAdapter.obj().fromJson(reader,
            customScalarAdapters)
        3 -> geocode = GeocodeAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Every field is required here: if any of the four never arrived, its !! throws a
    // NullPointerException instead of returning a partial loan.
    return JournalUpdateFragment.Loan(
      id = id!!,
      name = name!!,
      image = image!!,
      geocode = geocode!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JournalUpdateFragment.Loan,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("image")
    LoanRetinaImagesAdapter.obj().toJson(writer, customScalarAdapters, value.image)
    writer.name("geocode")
    GeocodeAdapter.obj().toJson(writer, customScalarAdapters, value.geocode)
  }
}
