/*
 * Maps the contentful object of the last-updated query, whose only field, entries, is kept as
 * untyped data. NullableAnyAdapter reads whatever JSON value appears there, and toJson writes it
 * back the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.ContentfulEntriesLastUpdatedQuery

object ContentfulEntriesAdapter : Adapter<ContentfulEntriesLastUpdatedQuery.Contentful> {
    private val FIELD_NAMES = listOf("entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulEntriesLastUpdatedQuery.Contentful {
        // Typed Any? because the structure of entries is not modelled here, so callers must cast
        // or inspect it themselves. It is null when the field is missing or JSON null.
        var entries: Any? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> entries = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return ContentfulEntriesLastUpdatedQuery.Contentful(
            entries = entries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulEntriesLastUpdatedQuery.Contentful) {
        writer.name("entries")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.entries)
    }
}
