/*
 * Converts between a JSON object with name, isoCode and geocode and LoanFragment.CountrySnapshot,
 * and every field is optional. fromJson fills local variables as keys arrive and builds the
 * snapshot once the loop ends, while toJson writes the three keys back in a fixed order. The
 * geocode value goes to CountryGeocodeAdapter wrapped by obj() and nullable(), so a JSON null and
 * an absent key both leave it null.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CountryAdapter2 : Adapter<LoanFragment.CountrySnapshot> {
    /**
     * Each name's position in this list is its branch number in fromJson's when, so reordering the
     * list means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
        "name",
        "isoCode",
        "geocode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.CountrySnapshot {
      var name: String? = null
      var isoCode: String? = null
      var geocode: LoanFragment.CountryGeocode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> geocode = CountryGeocodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanFragment.CountrySnapshot(
        name = name,
        isoCode = isoCode,
        geocode = geocode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.CountrySnapshot) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)
      writer.name("geocode")
      CountryGeocodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.geocode)
    }
}
