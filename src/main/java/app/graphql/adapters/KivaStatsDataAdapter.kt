/*
 * Converts the top-level data of the stats query, a single nullable general object, between JSON
 * and KivaStatsQuery.Data, and passes the object's contents to KivaStatsGeneralAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.KivaStatsQuery

object KivaStatsDataAdapter: Adapter<KivaStatsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("general")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): KivaStatsQuery.Data {
        var general: KivaStatsQuery.General? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() enters and leaves the nested JSON object around the delegate, and
                // nullable() returns null for a JSON null without calling KivaStatsGeneralAdapter.
                0 -> general = KivaStatsGeneralAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return KivaStatsQuery.Data(
            general = general
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: KivaStatsQuery.Data,
    ) {
        // The key is written even when general is null, which produces "general":null.
        writer.name("general")
        KivaStatsGeneralAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.general)
    }
}
