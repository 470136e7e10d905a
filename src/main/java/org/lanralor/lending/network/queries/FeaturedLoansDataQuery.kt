/*
 * Builds the Apollo GraphQL query that fetches featured loan channels by id, in the order the
 * server returns them, along with each channel's loans. Apollo calls serializeVariables to write
 * the three optional variables, sends the query document or its id, and parses the reply through
 * the data adapter into Data, then Ml, then the channel list. Each channel is resolved to one of
 * two inline-fragment shapes, and both shapes carry loan values built from the shared
 * loanFragment.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.FeaturedLoansDataAdapter
import app.graphql.adapters.FeaturedLoansVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.loan.LoanFragment

/**
 * An Absent variable is left out of the variables JSON entirely, so the document's defaults apply:
 * four loans at offset 0.
 */
data class FeaturedLoansDataQuery(
    val ids: Optional<List<Int>?> = Optional.Absent,
    val numberOfLoans: Optional<Int?> = Optional.Absent,
    val offset: Optional<Int?> = Optional.Absent
) : Query<FeaturedLoansDataQuery.Data> {

    /**
     * Apollo can send this hash in place of the full document when persisted queries are in use.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FeaturedLoansVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FeaturedLoansDataAdapter.obj()

    data class Data(
        val ml: Ml
    ) : Operation.Data

    data class Ml(
        val featuredLoanChannel: List<FeaturedLoanChannel?>,
    )

    /**
     * Only the asX field matching __typename is filled in; a channel of any other type leaves both
     * of them null.
     */
    data class FeaturedLoanChannel(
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

    /**
     * totalCount counts every matching loan, while values holds at most numberOfLoans entries; for
     * example, a count of 20 with the default limit returns up to 4 values.
     */
    data class Loans(
        val totalCount: Int,
        val values: List<Value?>?,
    )

    data class AsRecLoanChannel(
        val __typename: String,
        val id: Int?,
        val name: String?,
        val description: String?,
        val loans: Loans1?,
    )

    /**
     * Mirrors Loans for the RecLoanChannel branch, whose query fixes the offset at 0 and does not
     * pass unique.
     */
    data class Loans1(
        val totalCount: Int,
        val values: List<Value1?>?,
    )

    companion object {
        const val OPERATION_ID: String = "1b27bfe9a9f3b43ddda924752544c86b8a05a8bc604511934228aa30389b85b7"

        const val OPERATION_NAME: String = "featuredLoansData"

        /**
         * The pieces of this string split in the middle of tokens, so they must stay concatenated
         * exactly as written; each \$ keeps Kotlin from treating the variable name as a string
         * template.
         */
        val OPERATION_DOCUMENT: String =
            "query featuredLoansData(\$ids: [Int!], \$numberOfLoans: Int = 4 , \$offset: Int = 0 ) { ml { featuredLoanChannel: getOrderedChannelsByIds(channelIds: \$ids) { __typename ... on LoanChannel { id name description loans(unique: true, offset: \$offset, limit: \$numberOfLoans) { totalCount values { __typename " +
                    "...loanFragment } } } ... on RecLoanChannel { id name description loans(offset: 0, limit: \$numberOfLoans) { totalCount values { __typename ...loanFragment } } } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_re" +
                    "tina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }

    data class Value(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
        )
    }

    data class Value1(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
        )
    }
}
