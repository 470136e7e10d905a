/*
 * Maps a JSON object holding latitude, longitude and a country to LoanFragment.GeocodeSnapshot and
 * back, with all three fields optional. The country value goes to CountryAdapter2, which parses
 * its own nested geocode, so one call here walks the whole nested location tree. Absent keys
 * become null, and toJson writes them out as JSON null.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationAdapter : Adapter<LoanFragment.GeocodeSnapshot> {
    private val RESPONSE_NAMES = listOf(
        "latitude",
        "longitude",
        "country"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.GeocodeSnapshot {
      var latitude: Double? = null
      var longitude: Double? = null
      var country: LoanFragment.CountrySnapshot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj() supplies the begin and end of the nested country object, because CountryAdapter2
          // only reads and writes the fields inside it. nullable() lets "country": null through as
          // null.
          2 -> country = CountryAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanFragment.GeocodeSnapshot(
        latitude = latitude,
        longitude = longitude,
        country = country
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.GeocodeSnapshot) {
      writer.name("latitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("country")
      CountryAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.country)
    }
}
