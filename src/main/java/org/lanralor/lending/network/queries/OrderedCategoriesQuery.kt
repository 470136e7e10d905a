/*
 * Defines a GraphQL query that fetches the ordered loan channels for the mobile platform, each
 * with a page of its loans, and maps the response into nested data classes.
 * OrderedCategoriesQueryAdapter writes the variables in serializeVariables, and the adapter from
 * OrderedCategoriesDataAdapter reads the response into Data. The two variables are used
 * differently: uniqueLoans reaches only the LoanChannel branch, while loanLimit caps both
 * branches. Every loan item is selected through the shared loanFragment and exposed as
 * LoanFragment.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.OrderedCategoriesDataAdapter
import app.graphql.adapters.OrderedCategoriesQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import h5.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.loan.LoanFragment

/**
 * Both variables default to Optional.Absent, so OrderedCategoriesQuery(loanLimit = ...) sets only
 * the limit and leaves uniqueLoans absent.
 */
data class OrderedCategoriesQuery(
    val uniqueLoans: Optional<Boolean?> = Optional.Absent,
    val loanLimit: Optional<Int?> = Optional.Absent,
) : Query<OrderedCategoriesQuery.Data> {
    override fun adapter(): Adapter<Data> = OrderedCategoriesDataAdapter.obj()
    override fun document(): String = OPERATION_DOCUMENT
    override fun id(): String = "b0fe0bf2136ee48c310271ae3e1b7a0ace2ec130d5b1d7789e69bacd813f47b7"
    override fun name(): String = "OrderedCategories"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OrderedCategoriesQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val ml: Ml) : Query.Data
    data class Ml(val orderedLoanChannels: List<OrderedLoanChannel?>)
    /**
     * There is one nullable field per inline fragment in the query, matching its ... on
     * LoanChannel and ... on RecLoanChannel branches, and __typename holds the concrete type name.
     */
    data class OrderedLoanChannel(
        val __typename: String,
        val asLoanChannel: AsLoanChannel?,
        val asRecLoanChannel: AsRecLoanChannel?,
    )
    data class AsLoanChannel(
        val __typename: String,
        val id: Int?,
        val name: String?,
        val description: String?,
        val loans: Loans?,
    )
    data class Loans(val totalCount: Int, val values: List<Value?>?)
    data class Value(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(val loanFragment: LoanFragment)
    }

    data class AsRecLoanChannel(
        val __typename: String,
        val id: Int?,
        val name: String?,
        val description: String?,
        val loans: Loans1?,
    )
    /**
     * Loans1 and Value1 mirror Loans and Value for the RecLoanChannel branch, whose loans
     * selection has no unique argument.
     */
    data class Loans1(val totalCount: Int, val values: List<Value1?>?)
    data class Value1(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(val loanFragment: LoanFragment)
    }

    companion object {
        /**
         * Both loans selections fix offset at 0, so only the first page is requested, up to
         * loanLimit items. The ${'$'} form emits a literal dollar sign, so Kotlin string
         * templating leaves the GraphQL variable names intact.
         */
        val OPERATION_DOCUMENT: String =
            """
            query OrderedCategories(${'$'}uniqueLoans: Boolean, ${'$'}loanLimit: Int) { ml { orderedLoanChannels(platform: mobile) { __typename ... on LoanChannel { id name description loans(unique: ${'$'}uniqueLoans, offset: 0, limit: ${'$'}loanLimit) { totalCount values { __typename ...loanFragment } } } ... on RecLoanChannel { id name description loans(offset: 0, limit: ${'$'}loanLimit) { totalCount values { __typename ...loanFragment } } } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }
            """.trimIndent()
    }
}
