/*
 * Converts the top-level data of ContentfulEntriesQuery between JSON and
 * ContentfulEntriesQuery.Data, whose only field is a nullable contentful object. Both directions
 * delegate that object to ContentfulEntriesAdapter2, wrapped in Adapters.obj and
 * Adapters.nullable, so a JSON null round-trips as a Kotlin null.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ContentfulEntriesQuery

object ContentfulDataAdapter : Adapter<ContentfulEntriesQuery.Data> {
    private val CONTENTFUL_KEYS = listOf("contentful")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContentfulEntriesQuery.Data {
        // Remains null if the loop ends before "contentful" is seen, which the nullable Data field
        // accepts.
        var contentful: ContentfulEntriesQuery.Contentful? = null

        while (true) {
            when (reader.selectName(CONTENTFUL_KEYS)) {
                0 -> contentful = Adapters.nullable(
                    Adapters.obj(ContentfulEntriesAdapter2)
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ContentfulEntriesQuery.Data(
            contentful = contentful,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentfulEntriesQuery.Data,
    ) {
        // The field name is written first because the wrapped adapter writes only the value.
        writer.name("contentful")
        Adapters.nullable(
            Adapters.obj(ContentfulEntriesAdapter2)
        ).toJson(writer, customScalarAdapters, value.contentful)

    }

}
