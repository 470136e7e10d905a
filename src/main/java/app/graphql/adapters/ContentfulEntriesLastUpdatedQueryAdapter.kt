/*
 * Writes the variables of ContentfulEntriesLastUpdatedQuery, a single contentType string. The type
 * is only written as input and is never read back.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ContentfulEntriesLastUpdatedQuery

object ContentfulEntriesLastUpdatedQueryAdapter : Adapter<ContentfulEntriesLastUpdatedQuery> {
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:ContentfulEntriesLastUpdatedQuery) {
        writer.name("contentType")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    }

    /**
     * Reading this type always fails with IllegalStateException, because it only appears on the
     * input side of the operation.
     */
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : ContentfulEntriesLastUpdatedQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
