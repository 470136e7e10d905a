/*
 * Converts between JournalUpdateFragment.Country and a JSON object holding one optional "name"
 * string; GeocodeAdapter nests it under "country". fromJson fills a local until the name lookup
 * gives no match, and toJson writes the same key back.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object CountryAdapter : Adapter<JournalUpdateFragment.Country> {
    private val RESPONSE_NAMES = listOf("name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JournalUpdateFragment.Country {
        var name : String? = null
        // Each pass reads one field; a repeated "name" overwrites the earlier value, and an absent
        // one leaves it null.
        while (true){
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return JournalUpdateFragment.Country(
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JournalUpdateFragment.Country
    ) {
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
