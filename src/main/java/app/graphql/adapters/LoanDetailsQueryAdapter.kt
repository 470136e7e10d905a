/*
 * Writes the single variable of LoanDetailsQuery, a required Int id, as JSON; fromJson throws
 * IllegalStateException because reading is not supported.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.IntAdapter
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoanDetailsQuery

object LoanDetailsQueryAdapter : Adapter<LoanDetailsQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanDetailsQuery,
    ) {
        // id is not Optional, so unlike optional variables its key is written on every call.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    // Query variables are only written, never read back from a response.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsQuery
            = throw IllegalStateException("Input type used in output position")
}
