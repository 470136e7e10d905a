/*
 * Converts a tag facet of the search facets query, which holds a nullable integer id and a
 * nullable name, between response JSON and SearchFacetsQuery.Tag.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchFacetsTagAdapter : Adapter<SearchFacetsQuery.Tag> {
    private val FIELD_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFacetsQuery.Tag {
        var id: Int? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Index 0 is id and 1 is name, matching FIELD_NAMES. Either can be missing or
                // null, so {"name": "a"} gives a Tag with id null and name "a".
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return SearchFacetsQuery.Tag(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFacetsQuery.Tag) {
        // Both keys are always written, with JSON null for null values, in the same order as
        // FIELD_NAMES.
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
