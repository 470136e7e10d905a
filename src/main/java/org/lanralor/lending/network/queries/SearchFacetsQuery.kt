/*
 * Describes a GraphQL query with no variables that fetches the lists used for search filters:
 * sectors, activities, loan themes, tags and countries with their regions. The reply is read
 * through SearchFacetsDataAdapter into Data. Its Lend holds one nullable list of nullable items
 * per facet, matching the selection in OPERATION_DOCUMENT field by field.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.SearchFacetsDataAdapter
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.i0_2
import h5.p_2
import l5.g_2

/**
 * This is a plain class, not a data class, because Kotlin data classes need at least one
 * constructor property and this query has none.
 */
public class SearchFacetsQuery : i0_2<SearchFacetsQuery.Data> {
    /**
     * With no state, every instance equals every other instance of exactly this class. hashCode
     * keeps the same rule by hashing the class itself.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == SearchFacetsQuery::class

    public override fun hashCode(): Int = SearchFacetsQuery::class.hashCode()

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = "SearchFacets"

    public override fun id(): String = "7bf65cbe2b2e89a3a4d6a6be8a0cd77d6cd5b223980f189b6d1299b9c36f4c1b"

    public override fun adapter(): b_2<Data> = d_2.d(SearchFacetsDataAdapter)

    /**
     * Writes nothing, because the document declares no variables.
     */
    public override fun serializeVariables(writer: g_2,
        customScalarAdapters: p_2): Unit {
    }

    public  data class Data(
        public val lend: Lend?,
    ) : e0_2.a_2

    public  data class Lend(
        public val sector: List<Sector?>?,
        public val activity: List<Activity?>?,
        public val loanThemeFilter: List<LoanThemeFilter?>?,
        public val tag: List<Tag?>?,
        public val countryFacets: List<CountryFacet?>?,
    )

    public  data class Sector(
        public val id: Int?,
        public val name: String?,
    )

    public  data class Activity(
        public val id: Int?,
        public val name: String?,
    )

    public  data class LoanThemeFilter(
        public val id: Int,
        public val name: String?,
    )

    public  data class Tag(
        public val id: Int?,
        public val name: String?,
    )

    public  data class CountryFacet(
        public val country: Country?,
    )

    public  data class Country(
        public val isoCode: String?,
        public val name: String?,
        public val region: String?,
    )

    public companion object {
        public val OPERATION_DOCUMENT: String
            get() =
                "query SearchFacets { lend { sector { id name } activity { id name } loanThemeFilter { id name } tag { id name } countryFacets { country { isoCode name region } } } }"
    }
}
