/*
 * Reads and writes the Value object of JournalUpdateQuery, whose fields come from two fragments of
 * the same JSON object. fromJson first scans for __typename and then rewinds, so the private
 * fragments adapter can parse the whole object once with RaltaVoItemAdapter and again with
 * JournalUpdateDetailsAdapter, rewinding before each pass. toJson writes __typename and then lets
 * each fragment adapter add its fields to the same object. The reader must therefore support
 * rewind.
 */
package app.graphql.adapters

import app.loan.JournalUpdateDetailsAdapter
import app.loan.RaltaVoItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.JournalUpdateQuery

object JournalUpdateValueAdapter : Adapter<JournalUpdateQuery.Value> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): JournalUpdateQuery.Value {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragments are read again from the start of the same object
        reader.rewind()
        // A missing __typename makes the !! below throw, but only after both fragment passes have
        // run.
        val fragments = JournalUpdateFragmentsAdapter.fromJson(reader, customScalarAdapters)
        return JournalUpdateQuery.Value(
            __typename = typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JournalUpdateQuery.Value
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        JournalUpdateFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Holds no state; it only runs the two fragment adapters over one object, and its rewind calls
     * are what let each adapter see every key.
     */
    private object JournalUpdateFragmentsAdapter : Adapter<JournalUpdateQuery.Value.Fragments> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): JournalUpdateQuery.Value.Fragments {
            reader.rewind()
            val journalUpdateFragment = RaltaVoItemAdapter.fromJson(reader, customScalarAdapters)
            // Without this second rewind, the details adapter would start where the first pass
            // stopped, at the end of the object, and would find no fields.
            reader.rewind()
            val journalUpdateDetailsFragment =
                JournalUpdateDetailsAdapter.fromJson(reader, customScalarAdapters)
            return JournalUpdateQuery.Value.Fragments(
                journalUpdateFragment = journalUpdateFragment,
                journalUpdateDetailsFragment = journalUpdateDetailsFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JournalUpdateQuery.Value.Fragments
        ) {
            RaltaVoItemAdapter.toJson(writer, customScalarAdapters, value.journalUpdateFragment)
            JournalUpdateDetailsAdapter.toJson(
                writer,
                customScalarAdapters,
                value.journalUpdateDetailsFragment
            )
        }
    }
}
