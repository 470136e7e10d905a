/*
 * Converts a loan's geocode between GraphQL JSON and LoanFragment.Geocode: two nullable doubles
 * plus an optional nested country. The country is handed to RegionAdapter wrapped in Apollo's
 * obj() and nullable(), which open and close the inner object and turn a JSON null into null. The
 * outer object is still left for the caller to open and close.
 */
package app.loan

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** Adapter for mapping between GraphQL JSON and struct Geocode. */
object LocationAdapter2 : Adapter<LoanFragment.Geocode> {
    private val RESPONSE_NAMES = listOf("latitude", "longitude", "country")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanFragment.Geocode {
        var latitude: Double? = null
        var longitude: Double? = null
        var country: LoanFragment.Country? = null
        while (true) {
            // Fields may come in any order. One absent from the JSON stays null, and a name read
            // twice keeps its last value; the loop returns once selectName yields an index outside
            // 0 to 2.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> country = RegionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return LoanFragment.Geocode(
                    latitude = latitude, longitude = longitude, country = country
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanFragment.Geocode
    ) {
        with(writer) {
            name("latitude")
            NullableDoubleAdapter.toJson(this, customScalarAdapters, value.latitude)
            name("longitude")
            NullableDoubleAdapter.toJson(this, customScalarAdapters, value.longitude)
            name("country")
            RegionAdapter.obj().nullable().toJson(this, customScalarAdapters, value.country)
        }
    }
}
