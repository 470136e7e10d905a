/*
 * Writes the variables of LenderLoansQuery, offset and limit, as JSON input. Each variable is
 * Optional: only Present values are written, each through NullableIntAdapter, and Absent ones
 * leave no key at all. Reading is not supported, because this type only appears as input.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LenderLoansQuery

object LenderLoansQueryAdapter : Adapter<LenderLoansQuery> {

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LenderLoansQuery,
    ) {
        // Skipping non-Present values means the output has no "offset" key at all, which differs
        // from writing an explicit null.
        if (value.offset is Optional.Present) {
            writer.name("offset")
            Adapters.present(Adapters.NullableIntAdapter).toJson(
                writer,
                customScalarAdapters,
                value.offset
            )
        }
        // Same rule as offset: a Present limit may still carry null, which NullableIntAdapter
        // writes as a JSON null.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            Adapters.present(Adapters.NullableIntAdapter).toJson(
                writer,
                customScalarAdapters,
                value.limit
            )
        }
    }

    /**
     * Always throws IllegalStateException, since query variables are only serialized, never parsed
     * back.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LenderLoansQuery =
        throw IllegalStateException("Input type used in output position")
}
