/*
 * Converts a sector entry of the search-facets query between JSON and SearchFacetsQuery.Sector.
 * Both id and name are optional, so any object, even an empty one, parses.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchFacetsSectorAdapter: Adapter<SearchFacetsQuery.Sector> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchFacetsQuery.Sector {
        var id: Int? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the loan theme filter, id is read with NullableIntAdapter here, so a null
                // or missing id is kept as null rather than failing.
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchFacetsQuery.Sector(
            id = id,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchFacetsQuery.Sector,
    ) {
        // Both keys are always written, nulls included: Sector(id = null, name = null) becomes
        // "id":null,"name":null inside the caller's open object.
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
