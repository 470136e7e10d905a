package app.graphql.adapters

import app.loan.RaltaVoItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.EvveNorQuery

/**
 * Wraps the single journalUpdateFragment that RaltaVoItemAdapter parses. The reader must support
 * rewind.
 */
object EvveNorFragmentsAdapter : Adapter<EvveNorQuery.Value.Fragments> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EvveNorQuery.Value.Fragments {
        // The rewind lets RaltaVoItemAdapter see the object from its first field, including the
        // __typename the caller already read.
        reader.rewind()
        val journalUpdateFragment = RaltaVoItemAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        return EvveNorQuery.Value.Fragments(journalUpdateFragment = journalUpdateFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EvveNorQuery.Value.Fragments,
    ) {
        RaltaVoItemAdapter.toJson(
            writer,
            customScalarAdapters,
            value.journalUpdateFragment,
        )
    }
}
