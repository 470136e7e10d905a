/*
 * Describes one GraphQL read of a single loan by integer id, for the Apollo runtime. The runtime
 * writes the id through serializeVariables and sends the operation named by id(), name() and
 * document(). It parses the reply with the adapter from adapter(), going from Data to Lend to
 * Loan, and the loan's fields sit in LoanFragment. Lend and loan are both nullable, so a null from
 * the server at either level reaches callers as null.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.LoanBasicsDataAdapter
import app.graphql.adapters.LoanBasicsQueryInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.loan.LoanFragment

/**
 * The only variable. The document declares it Int!, so every instance sends a value.
 */
data class LoanBasicsQuery(
    val id: Int,
) : Query<LoanBasicsQuery.Data> {

    data class Data(
        val lend: Lend?,
    ) : Operation.Data

    data class Lend(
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

    override fun id(): String = "b7eb1d0285c89f57f0f5ba5c1aea2bb151e2f2dd36056bb0f5aa3a48dec328f5"

    override fun name(): String = "LoanBasics"

    override fun adapter(): Adapter<Data> {
        return LoanBasicsDataAdapter.obj()
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanBasicsQueryInputAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
        )
    }

    companion object {
        /**
         * The fragment definition follows the query so the text is self-contained. The dollar
         * signs are escaped so Kotlin does not treat them as string templates.
         */
        val OPERATION_DOCUMENT: String
            get() = "query LoanBasics(\$id: Int!) { lend { loan(id: \$id) { __typename ...loanFragment } } }  fragment loanFragment on LoanBasic { __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo { fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } delinquent }"
    }
}
