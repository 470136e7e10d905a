/*
 * Reads and writes a latitude/longitude pair as LoanFragment.PointGeocode, with both values as
 * nullable doubles. Keys may arrive in any order, and a key left out stays null. toJson then emits
 * it as an explicit JSON null, so {"latitude": 1.5} comes back out as latitude 1.5 and longitude
 * null.
 */
package app.loan

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GeocodeAdapter2 : Adapter<LoanFragment.PointGeocode> {
    private val RESPONSE_NAMES = listOf(
        "latitude",
        "longitude"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.PointGeocode {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanFragment.PointGeocode(
        latitude = latitude,
        longitude = longitude
      )
    }

    /**
     * Only the name/value pairs are written; the enclosing object's brackets come from the caller,
     * such as the obj() wrapper RegionAdapter uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.PointGeocode) {
      writer.name("latitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
