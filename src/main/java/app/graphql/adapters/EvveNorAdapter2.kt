/*
 * Reads and writes the updates object of JournalUpdateQuery, whose one field is a nullable list of
 * nullable values. JournalUpdateMyAdapter reaches it through obj().nullable(), and each list
 * element is handed in turn to JournalUpdateValueAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.JournalUpdateQuery

object EvveNorAdapter2 : Adapter<JournalUpdateQuery.Updates> {
    private val FIELD_NAMES =
        listOf(
            "values",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): JournalUpdateQuery.Updates {
        var values: List<JournalUpdateQuery.Value?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The wrappers apply from the inside out: obj(true) buffers each element object,
                // nullable() allows a null element, list() reads the array and the outer
                // nullable() allows a null array. So [{…}, null] gives a two-item list whose
                // second item is null.
                0 -> values = JournalUpdateValueAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JournalUpdateQuery.Updates(
            values,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JournalUpdateQuery.Updates,
    ) {
        writer.name("values")
        JournalUpdateValueAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
    }
}
