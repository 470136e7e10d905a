/*
 * Reads and writes LoanDetailsFragment.LoanSector as an id and name pair, both nullable, using the
 * same two-key scheme as the other named-entity adapters.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedEntityAltAdapter : Adapter<LoanDetailsFragment.LoanSector> {
  /**
   * In fromJson's when branches, index 0 is id and index 1 is name.
   */
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsFragment.LoanSector {
    var id: Int? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys that never appeared leave their field null, so an empty object gives LoanSector(null,
    // null).
    return LoanDetailsFragment.LoanSector(
      id = id,
      name = name,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsFragment.LoanSector,
  ) {
    // Writes id before name, each one even when it is null.
    writer.name("id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
