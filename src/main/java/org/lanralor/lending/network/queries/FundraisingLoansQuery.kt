/*
 * Describes one fundraising-loan search request and the typed shape of its reply. The companion's
 * document text declares five variables. serializeVariables passes this instance to
 * FundraisingLoansQueryAdapter, which writes them as JSON, and adapter() supplies
 * FundraisingLoansDataAdapter to read the response into Data. Data nests FundraisingLoans, which
 * carries a total count, optional facet buckets and a list of loans, each wrapped as a
 * LoanFragment. Facets are requested only when withFacets is true, because the document guards
 * that field with @include.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.FundraisingLoansDataAdapter
import app.graphql.adapters.FundraisingLoansQueryAdapter
import app.loan.LoanFragment
import h5.Adapter
import h5.CustomScalarAdapters
import h5.Operation
import h5.Optional
import h5.Query
import h5.obj
import l5.JsonWriter
import api.schema.FundraisingLoanSearchFilterInput
import api.schema.SortType

/**
 * As a data class, two queries with equal filters, paging, sort and withFacets values compare
 * equal and hash alike.
 */
data class FundraisingLoansQuery(
    val filters: Optional<List<FundraisingLoanSearchFilterInput>?>,
    val pageNumber: Optional<Int?>,
    val limit: Optional<Int?>,
    val sortBy: Optional<SortType?>,
    val withFacets: Boolean,
) : Query<FundraisingLoansQuery.Data> {
    override fun id(): String = "23b44e61fa067e4528f80d7703c6b8eb2da7f60fc553384e860bd74f0090583e"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "FundraisingLoans"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        FundraisingLoansQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FundraisingLoansDataAdapter.obj()

    data class Data(
        val fundraisingLoans: FundraisingLoans?,
    ) : Operation.Data

    /**
     * Both the values list and each entry in it are nullable, so readers must check the list and
     * every element.
     */
    data class FundraisingLoans(
        val totalCount: Long,
        val facets: Facets?,
        val values: List<Value?>?,
    )

    /**
     * Each facet list holds key and count pairs. The whole object stays null when withFacets is
     * false, since the server then omits the field.
     */
    data class Facets(
        val __typename: String,
        val gender: List<Gender>?,
        val isIndividual: List<IsIndividual>?,
        val isoCode: List<IsoCode>?,
        val partnerId: List<PartnerId>?,
        val sectorId: List<SectorId>?,
        val themes: List<Theme>?,
    )

    data class Gender(
        val key: String,
        val `value`: Long,
    )

    data class IsIndividual(
        val key: String,
        val `value`: Long,
    )

    data class IsoCode(
        val key: String,
        val `value`: Long,
    )

    data class PartnerId(
        val key: String,
        val `value`: Long,
    )

    data class SectorId(
        val key: String,
        val `value`: Long,
    )

    data class Theme(
        val key: String,
        val `value`: Long,
    )

    /**
     * __typename is kept beside the fragment because the document requests it in both places. The
     * loan fields themselves are read through fragments.loanFragment.
     */
    data class Value(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
        )
    }

    companion object {
        /**
         * The getter rebuilds the string on each access. The fragment's LoanPartner branch adds
         * partner id and name only for that subtype.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query FundraisingLoans(\$filters: [FundraisingLoanSearchFilterInput!], \$pageNumber: Int, \$limit: Int, \$sortBy: SortEnum, \$withFacets: Boolean!) { fundraisingLoans(filters: \$filters, pageNumber: \$pageNumber, limit: \$limit, sortBy: \$sortBy) { totalCount facets @include(if: \$withFacets) { __typename ... on FacetCountOutput { gender { key value } isIndividual { key value } isoCode { key value } partnerId { key value } sectorId { key value } themes { key value } } } values { __typename ...loanFragment } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }
}
