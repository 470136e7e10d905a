/*
 * Converts the coordinates part of a loan fragment between GraphQL JSON and
 * LoanFragment.Coordinates, where latitude and longitude are both nullable doubles. fromJson and
 * toJson only read or write the two fields and never begin or end the object, so the caller must
 * do that.
 */
package app.loan

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** Adapter for mapping between GraphQL JSON and struct Coordinates. */
object CountryGeocodeAdapter : Adapter<LoanFragment.Coordinates> {
    /**
     * The position of each name here is the index selectName returns and the when branches in
     * fromJson match, so reordering the list changes which field gets filled.
     */
    private val RESPONSE_NAMES = listOf("latitude", "longitude")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanFragment.Coordinates {
        var latitude: Double? = null
        var longitude: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> return LoanFragment.Coordinates(
                    latitude = latitude, longitude = longitude
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanFragment.Coordinates
    ) {
        with(writer) {
            name("latitude")
            NullableDoubleAdapter.toJson(this, customScalarAdapters, value.latitude)
            name("longitude")
            NullableDoubleAdapter.toJson(this, customScalarAdapters, value.longitude)
        }
    }
}
