/*
 * Describes the GraphQL read of one loan by integer id that fetches both the shared loan fields
 * and the longer detail fields. The Apollo runtime writes the id through serializeVariables and
 * sends the identified document. It parses the reply through the adapter from adapter(), going
 * from Data to Lend to Loan. The loan's data arrives as two fragments side by side: callers read
 * basic fields from loanFragment and detail fields from loanDetailsFragment. Lend and loan are
 * nullable, so null at either level reaches callers as null.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.LoanDetailsDataAdapter
import app.graphql.adapters.LoanDetailsQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.loan.LoanDetailsFragment
import app.loan.LoanFragment

data class LoanDetailsQuery(
    val id: Int,
) : Query<LoanDetailsQuery.Data> {

    data class Data(
        val lend: Lend?,
    ) : Operation.Data

    data class Lend(
        val loan: Loan?,
    )

    /**
     * __typename is returned with the fragments. Parts of the fragments apply only on LoanPartner
     * or LoanDirect, so which of those fields get filled depends on the loan's concrete type.
     */
    data class Loan(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
            val loanDetailsFragment: LoanDetailsFragment,
        )
    }

    override fun id(): String = "5fb11c900e1a0030143e83c4f17281807b1b2e7d53cdd9558a44460389c53fd2"

    override fun name(): String = "LoanDetails"

    override fun adapter(): Adapter<Data> {
        return LoanDetailsDataAdapter.obj()
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanDetailsQueryAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
        )
    }

    companion object {
        /**
         * The text defines loanFragment, lenderFragment and loanDetailsFragment after the query.
         * The query does not spread lenderFragment directly; endorser inside loanDetailsFragment
         * does, so removing its definition would leave the document incomplete. Dollar signs and
         * the quotes around the custom image sizes are escaped for the Kotlin string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query LoanDetails(\$id: Int!) { lend { loan(id: \$id) { __typename ...loanFragment ...loanDetailsFragment } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }  fragment lenderFragment on Lender { id publicId name image { url(presetSize: lender_default) } }  fragment loanDetailsFragment on LoanBasic { __typename lenders { totalCount } raisedDate description descriptionInOriginalLanguage originalLanguage { isoCode name } whySpecial sector { id name } hasCurrencyExchangeLossLenders terms { currency lenderRepaymentTerm lossLiabilityCurrencyExchange disbursalDate flexibleFundraisingEnabled expectedPayments { effectiveDate amount dueToKivaDate localAmount } } repaymentInterval paidAmount endorser { __typename ...lenderFragment } userProperties { lentTo } ... on LoanPartner { showReviewer reviewer { isTranslator showName showPhoto bylineName image { url(presetSize: lender_default) } } disbursalDate partner { id name image { url(customSize: \"w1200h300\") } loanAlertText reasonWhyNarrative chargesFeesInterest delinquencyRateNote loansAtRiskRate defaultRate currencyExchangeLossRate riskRating arrearsRate avgBorrowerCost avgBorrowerCostType avgProfitability } } ... on LoanDirect { businessName businessDescription purpose endorsement trustee { id organizationName imageObj { url(customSize: \"w1200h300\") } whyInterested stats { numLoansEndorsedTotal totalLoansValue repaymentRate numDefaultedLoans } } } }"
    }
}
