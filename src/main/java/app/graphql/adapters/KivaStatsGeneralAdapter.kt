/*
 * Maps the general object of the stats query, whose one nullable field kivaStats is read and
 * written through KivaStatsAdapter. KivaStatsDataAdapter calls this adapter for its general field,
 * so it is the middle step of the nesting Data, then General, then KivaStats.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.KivaStatsQuery

object KivaStatsGeneralAdapter: Adapter<KivaStatsQuery.General> {
    private val RESPONSE_NAMES: List<String> = listOf("kivaStats")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): KivaStatsQuery.General {
        // Remains null if the kivaStats key is absent or JSON null; the General object is still
        // built in both cases.
        var kivaStats: KivaStatsQuery.KivaStats? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> kivaStats = KivaStatsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return KivaStatsQuery.General(
            kivaStats = kivaStats
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: KivaStatsQuery.General,
    ) {
        writer.name("kivaStats")
        KivaStatsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.kivaStats)
    }
}
