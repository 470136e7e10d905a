/*
 * Describes a GraphQL mutation that sets the reservation for one loan in a basket and returns the
 * updated reservation along with the loan's shared fields. The Apollo runtime writes the four
 * constructor values through serializeVariables and sends the document. It parses the reply
 * through the adapter from adapter(), going from Data to Shop to UpdateLoanReservation to Loan.
 * Shop, the reservation and its loan are nullable, so a null at any of those levels reaches
 * callers as null.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.LoanReservationDataAdapter
import app.graphql.adapters.LoanReservationMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.util.Date
import app.loan.LoanFragment

/**
 * price is a String sent as the Money! variable, and donate is sent as donateRepayments. id, price
 * and donate go into one inline loanReservation input, while basketId selects the shop.
 */
data class LoanReservationMutation(
    val id: Int,
    val price: String,
    val donate: Boolean,
    val basketId: String,
) : Mutation<LoanReservationMutation.Data> {

    data class Data(
        val shop: Shop?,
    ) : Operation.Data

    data class Shop(
        val updateLoanReservation: UpdateLoanReservation?,
    )

    /**
     * Only id is non-null; every other returned field may be absent. expiryTime is read as
     * java.util.Date, a type GraphQL does not define, so parsing it relies on a scalar adapter.
     */
    data class UpdateLoanReservation(
        val id: Int,
        val price: String?,
        val donateRepayments: Boolean?,
        val basketItemType: String?,
        val expiryTime: Date?,
        val isEndingSoon: Boolean?,
        val loan: Loan?,
    )

    data class Loan(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
        )
    }

    override fun id(): String = "c7af2b3c3b321a8d31ac7299139cfe200513d69e52a9d0a48420a18d08b59a69"

    override fun name(): String = "LoanReservation"

    override fun adapter(): Adapter<Data> {
        return LoanReservationDataAdapter.obj()
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanReservationMutationAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
        )
    }

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation LoanReservation(\$id: Int!, \$price: Money!, \$donate: Boolean!, \$basketId: String!) { shop(basketId: \$basketId) { updateLoanReservation(loanReservation: { id: \$id price: \$price donateRepayments: \$donate } ) { id price donateRepayments basketItemType expiryTime isEndingSoon loan { __typename ...loanFragment } } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }
}
