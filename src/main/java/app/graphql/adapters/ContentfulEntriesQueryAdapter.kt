/*
 * Writes the ContentfulEntriesQuery variables contentType and then contentKey, each through
 * Adapters.a. The type is only ever serialized, because fromJson always throws
 * IllegalStateException.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ContentfulEntriesQuery

object ContentfulEntriesQueryAdapter : Adapter<ContentfulEntriesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulEntriesQuery {
        // Reading this type back is treated as an error, not as an empty or partial result.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulEntriesQuery) {
        writer.l("contentType")
        Adapters.a.toJson(writer, customScalarAdapters, value.contentType)
        writer.l("contentKey")
        Adapters.a.toJson(writer, customScalarAdapters, value.contentKey)
    }
}
