/*
 * Maps name, isoCode and geocode between JSON and LoanFragment.Country, and every field is
 * nullable. Its shape matches CountryAdapter2, but here geocode is a LoanFragment.PointGeocode
 * parsed by GeocodeAdapter2, so the two adapters are not interchangeable. Absent keys stay null in
 * fromJson and come out as JSON null in toJson.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegionAdapter : Adapter<LoanFragment.Country> {
    /**
     * Each name's position fixes its when branch number: 0 for name, 1 for isoCode and 2 for
     * geocode.
     */
    private val RESPONSE_NAMES = listOf(
        "name",
        "isoCode",
        "geocode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.Country {
      var name: String? = null
      var isoCode: String? = null
      var geocode: LoanFragment.PointGeocode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens the nested geocode object for GeocodeAdapter2, which only handles the
          // latitude and longitude fields inside it.
          2 -> geocode = GeocodeAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanFragment.Country(
        name = name,
        isoCode = isoCode,
        geocode = geocode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.Country) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)
      writer.name("geocode")
      GeocodeAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.geocode)
    }
}
