/*
 * Reads and writes the My object of JournalUpdateQuery, whose single optional field, updates, is
 * delegated to EvveNorAdapter2. fromJson collects the field if it is present and builds My from
 * it, leaving updates null otherwise. toJson always writes the updates name, followed by null or
 * the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.JournalUpdateQuery

object JournalUpdateMyAdapter : Adapter<JournalUpdateQuery.My> {
    private val FIELD_NAMES =
        listOf(
            "updates",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): JournalUpdateQuery.My {
        // Starts null and is replaced only if selectName matches "updates", so a response without
        // that field still produces a My object.
        var updates: JournalUpdateQuery.Updates? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() passes a JSON null through as null. EvveNorAdapter2 reads the
                // values list inside.
                0 -> updates = EvveNorAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JournalUpdateQuery.My(
            updates,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JournalUpdateQuery.My,
    ) {
        writer.name("updates")
        EvveNorAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.updates)
    }
}
