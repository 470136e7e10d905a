package org.lanralor.lending.network.queries

import app.graphql.adapters.UserStatsDataAdapter
import app.loan.LoanFragment
import h5.b_2
import h5.d
import h5.e0_2
import h5.i0_2
import h5.p_2
import java.util.Date
import l5.g_2

class UserStatsQuery : i0_2<UserStatsQuery.Data> {

    override fun adapter(): b_2<Data> = UserStatsDataAdapter.d()

    override fun document(): String = OPERATION_DOCUMENT

    override fun equals(other: Any?): Boolean {
        // Equality goes by class alone. The query carries no state or variables, so any two
        // instances are interchangeable.
        return other != null && other::class == UserStatsQuery::class
    }

    /**
     * This matches equals: every instance hashes the same, so equal queries always share a hash
     * code.
     */
    override fun hashCode(): Int {
        return UserStatsQuery::class.hashCode()
    }

    override fun id(): String = "cb1a97b417b86bd64372891437a20fec27082ff66cd556d24d59c8b268e0fa6e"

    override fun name(): String = "UserStats"

    /**
     * The body is empty because the operation document declares no variables.
     */
    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        // The query takes no variables
    }

    /**
     * Information about the current user
     */
    data class My(
        /**
         * Information about their lending experience
         */
        val lender: Lender?,
        /**
         * Stats for the user's account
         */
        val userStats: UserStats?,
        /**
         * Lending statistics
         */
        val lendingStats: LendingStats?,
        /**
         * The user's loans
         */
        val loans: Loans?
    )

    /**
     * The root field is nullable, so a null `my` leaves no user data to read.
     */
    data class Data(
        val my: My?,
    ) : e0_2.a_2

    /**
     * Information about their lending experience
     */
    data class Lender(
        /**
         * When they joined
         */
        val memberSince: Date,
        /**
         * The number of loans they've made, ever
         */
        val loanCount: Int,
        /**
         * The number of invitees this person has
         */
        val inviteeCount: Int
    )

    /**
     * Stats for the user's account
     */
    data class UserStats(
        /**
         * The amount of loans funded
         */
        val amount_of_loans: String?,
        /**
         * The number of loans funded by invitees
         */
        val number_of_loans_by_invitees: Int?,
        /**
         * The amount of loans funded by invitees
         */
        val amount_of_loans_by_invitees: String?
    )

    /**
     * Lending statistics
     */
    data class LendingStats(
        /**
         * Total amount deposited by the user
         */
        val totalAmountDeposited: String?,
        /**
         * Percentile of the amount lent
         */
        val amountLentPercentile: Int?,
        /**
         * Data about the lenders loans and their borrowers
         */
        val lentTo: LentTo?
    )

    /**
     * Data about the lenders loans and their borrowers
     */
    data class LentTo(
        /**
         * The countries this lender has lent to
         */
        val countries: Countries,
        /**
         * Borrowers this lender has lent to
         */
        val borrowers: Borrowers
    )

    data class Countries(
        val values: List<Value>
    )

    /**
     * Only isoCode is selected for each country, so nothing else is available here.
     */
    data class Value(
        /**
         * The country ISO code
         */
        val isoCode: String?
    )

    /**
     * Borrowers this lender has lent to
     */
    data class Borrowers(
        /**
         * The total number of borrowers
         */
        val totalCount: Int
    )

    /**
     * The user's loans
     */
    data class Loans(
        val values: List<Value1?>?
    )

    /**
     * This matches the `__typename ...loanFragment` selection. The fragment's fields arrive in
     * Fragments, not as direct properties.
     */
    data class Value1(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val loanFragment: LoanFragment
        )
    }

    companion object {
        /**
         * The field names here must match the data classes above. Adding or removing a selected
         * field needs the same change to those classes and to UserStatsDataAdapter. The loan list
         * is requested with a limit of 20.
         */
        val OPERATION_DOCUMENT: String
            get() = "query UserStats { my { lender { memberSince loanCount inviteeCount } userStats { amount_of_loans number_of_loans_by_invitees amount_of_loans_by_invitees } lendingStats { totalAmountDeposited amountLentPercentile lentTo { countries { values { isoCode } } borrowers { totalCount } } } loans(limit: 20) { values { __typename ...loanFragment } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }
}
