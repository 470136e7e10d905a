/*
 * Reads and writes the contentful object of ContentfulEntriesQuery, which carries one field,
 * entries. The entries value is passed through Adapters.NullableAnyAdapter, so no shape is checked
 * here and the result reaches ContentfulEntriesQuery.Contentful untyped.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ContentfulEntriesQuery

object ContentfulEntriesAdapter2 : Adapter<ContentfulEntriesQuery.Contentful> {
    private val ENTRIES_KEYS = listOf("entries")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentfulEntriesQuery.Contentful {
        // Typed Any? because the entries payload is not modelled; callers must inspect or cast it
        // themselves, and it stays null when the field is missing.
        var entries: Any? = null

        while (true) {
            when (reader.selectName(ENTRIES_KEYS)) {
                0 -> entries = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ContentfulEntriesQuery.Contentful(
            entries = entries,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentfulEntriesQuery.Contentful,
    ) {
        writer.name("entries")
        // Uses the same untyped adapter as fromJson, so whatever value was read is written back
        // unchanged.
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.entries)
    }
}
