/*
 * Reads and writes the top-level data of the donation appeal query, which holds two optional
 * objects, "contentful" and "general". Each goes to its own adapter, wrapped with obj() for the
 * object braces and with nullable() so that a JSON null maps to a Kotlin null. toJson always
 * writes both keys and writes null for an absent value.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.DonationAppealQuery

internal object DonationAppealDataAdapter : Adapter<DonationAppealQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("contentful", "general")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DonationAppealQuery.Data {
        var _contentful: DonationAppealQuery.Contentful? = null
        var _general: DonationAppealQuery.General? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _contentful = ContentfulAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> _general = GeneralAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Either field left unset by the loop, because its key never appeared, is passed on as
        // null.
        return DonationAppealQuery.Data(
                contentful = _contentful,
                general = _general
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DonationAppealQuery.Data) {
        writer.name("contentful")
        ContentfulAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentful)

        writer.name("general")
        GeneralAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.general)
    }
}
