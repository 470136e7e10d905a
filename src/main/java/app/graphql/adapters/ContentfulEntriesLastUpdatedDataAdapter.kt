/*
 * Reads and writes the top-level data of ContentfulEntriesLastUpdatedQuery. That data holds one
 * optional contentful object, which ContentfulEntriesAdapter parses. fromJson stops at the first
 * selectName result other than 0. If the key never appeared, contentful is left null.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.ContentfulEntriesLastUpdatedQuery

object ContentfulEntriesLastUpdatedDataAdapter : Adapter<ContentfulEntriesLastUpdatedQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "contentful",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ContentfulEntriesLastUpdatedQuery.Data {
    var contentful: ContentfulEntriesLastUpdatedQuery.Contentful? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) streams the nested object rather than buffering it. nullable() turns a JSON
        // null into a null contentful.
        0 -> contentful = ContentfulEntriesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContentfulEntriesLastUpdatedQuery.Data(
      contentful,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentfulEntriesLastUpdatedQuery.Data,
  ) {
    writer.name("contentful")
    ContentfulEntriesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentful)
  }
}
