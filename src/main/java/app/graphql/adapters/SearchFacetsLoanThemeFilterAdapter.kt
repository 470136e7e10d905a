/*
 * Converts a loan theme filter entry of the search-facets query between JSON and
 * SearchFacetsQuery.LoanThemeFilter. The entry is made of a required integer id and an optional
 * name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchFacetsLoanThemeFilterAdapter: Adapter<SearchFacetsQuery.LoanThemeFilter> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchFacetsQuery.LoanThemeFilter {
        var id: Int? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is used without nullable(), unlike the NullableStringAdapter used for
                // name, so id is expected to arrive as a number.
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException if the id key was never seen; {"id": 4} yields id 4
        // with name null.
        return SearchFacetsQuery.LoanThemeFilter(
            id = id!!,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchFacetsQuery.LoanThemeFilter,
    ) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
