/*
 * Writes the variables of EvveNorQuery as JSON: offset and limit, both Optional nullable Ints.
 * Reading is not supported, and fromJson throws IllegalStateException.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.NullableIntAdapter
import h5.Optional
import h5.present
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.EvveNorQuery

object EvveNorQueryAdapter : Adapter<EvveNorQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EvveNorQuery,
    ) {
        // An Optional that is not Present leaves the key out entirely, while a Present value
        // writes the key even if it wraps null.
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
        // limit follows the same rule, independent of offset.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }

    // Query variables are only written, never read back from a response.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EvveNorQuery = throw IllegalStateException("Input type used in output position")
}
