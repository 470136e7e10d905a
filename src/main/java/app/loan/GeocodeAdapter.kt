/*
 * Maps a JSON object with an optional "country" field to JournalUpdateFragment.Geocode, handing
 * the nested value to CountryAdapter in both directions.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object GeocodeAdapter : Adapter<JournalUpdateFragment.Geocode> {
    private val RESPONSE_NAMES = listOf("country")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JournalUpdateFragment.Geocode {
        var country: JournalUpdateFragment.Country? = null
        // The loop stops at the first lookup with no match; country stays null if the key never
        // came.
        while (true){
            when(reader.selectName(RESPONSE_NAMES)) {
                // CountryAdapter is wrapped with obj and nullable here, and toJson uses the same
                // chain so both directions agree.
                0 -> country = Adapters.nullable(Adapters.obj(CountryAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return JournalUpdateFragment.Geocode(
            country = country
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JournalUpdateFragment.Geocode
    ) {
        writer.name("country")
        Adapters.nullable(Adapters.obj(CountryAdapter, false)).toJson(writer, customScalarAdapters, value.country)
    }
}
