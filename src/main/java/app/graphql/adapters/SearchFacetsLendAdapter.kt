/*
 * Converts SearchFacetsQuery.Lend, which holds five facet lists, to and from JSON. Each list goes
 * through its own element adapter wrapped as obj().nullable().list().nullable(), matching the
 * List<X?>? type of its field; fromJson fills whichever keys it meets and toJson writes all five
 * keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.list
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchFacetsLendAdapter : Adapter<SearchFacetsQuery.Lend> {
    /**
     * Indexes 0 to 4 here select the when branches in fromJson; toJson writes the same names by
     * hand, so a rename must be made in both places.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sector", "activity",
        "loanThemeFilter", "tag", "countryFacets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchFacetsQuery.Lend {
        // Each variable stays null if its key is absent, and Lend then receives a null list rather
        // than an empty one.
        var sector: List<SearchFacetsQuery.Sector?>? = null
        var activity: List<SearchFacetsQuery.Activity?>? = null
        var loanThemeFilter: List<SearchFacetsQuery.LoanThemeFilter?>? = null
        var tag: List<SearchFacetsQuery.Tag?>? = null
        var countryFacets: List<SearchFacetsQuery.CountryFacet?>? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                // The adapter chain reads inside out: each element is an object that may be null,
                // the elements form a list, and the list itself may be null.
                0 -> sector =
                    SearchFacetsSectorAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                // A repeated key replaces the earlier list rather than appending to it.
                1 -> activity =
                    ActivityAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                2 -> loanThemeFilter =
                    SearchFacetsLoanThemeFilterAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                3 -> tag =
                    SearchFacetsTagAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                4 -> countryFacets =
                    SearchCountryFacetAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return SearchFacetsQuery.Lend(
            sector = sector,
            activity = activity,
            loanThemeFilter = loanThemeFilter,
            tag = tag,
            countryFacets = countryFacets
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SearchFacetsQuery.Lend,
    ) {
        // Every one of the five keys is written, in RESPONSE_NAMES order, whichever of them are
        // null.
        writer.name("sector")
        SearchFacetsSectorAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.sector)
        writer.name("activity")
        ActivityAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.activity)
        writer.name("loanThemeFilter")
        SearchFacetsLoanThemeFilterAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.loanThemeFilter)
        writer.name("tag")
        SearchFacetsTagAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.tag)
        writer.name("countryFacets")
        SearchCountryFacetAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.countryFacets)
    }
}
