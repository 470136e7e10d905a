/*
 * Converts a country facet of SearchFacetsQuery, whose single optional field, country, is parsed
 * by CountryAdapter. obj(false) frames the nested object and reads it directly from the reader,
 * without buffering it first. A missing or JSON-null country gives CountryFacet(country = null).
 * toJson writes the country name on every call.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchCountryFacetAdapter : Adapter<SearchFacetsQuery.CountryFacet> {
    /**
     * Index 0 from selectName selects country.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "country",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchFacetsQuery.CountryFacet {
        // Remains the result when the key never appears.
        var country: SearchFacetsQuery.Country? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // nullable() returns null for a JSON null without calling CountryAdapter at
                    // all.
                    country = CountryAdapter.obj(
                        false,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return SearchFacetsQuery.CountryFacet(
            country = country,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchFacetsQuery.CountryFacet,
    ) {
        writer.name("country")
        CountryAdapter.obj(
            false,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.country,
        )

    }
}
