/*
 * Describes one GraphQL read of the current user's transactions, filtered by category and capped
 * at limit. serializeVariables passes this instance to TransactionsQueryAdapter, which writes
 * category and limit as variables. adapter() wraps TransactionsDataAdapter so the reply is read
 * into nested Data, My, Transactions, Value and Loan objects, whose shape mirrors the selection
 * set in OPERATION_DOCUMENT.
 */
package org.lanralor.lending.network.queries

import api.schema.TransactionType
import app.graphql.adapters.TransactionsDataAdapter
import app.graphql.adapters.TransactionsQueryAdapter
import app.loan.LoanFragment
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Operation
import h5.Query
import l5.JsonWriter
import java.util.Date

data class TransactionsQuery(
    val category: TransactionType,
    val limit: Int,
) : Query<TransactionsQuery.Data> {
    override fun adapter(): Adapter<TransactionsQuery.Data> {
        return Adapters.obj(TransactionsDataAdapter, false)
    }

    data class Data(
        val my: My?,
    ) : Operation.Data

    data class My(
        val transactions: Transactions?,
    )

    data class Transactions(
        val values: List<Value?>?,
    )

    data class Value(
        val effectiveTime: Date?,
        val loan: Loan?,
    )

    /**
     * __typename and fragments are non-null, so every Loan present carries the loanFragment
     * fields; the document asks for partner only when the loan is a LoanPartner.
     */
    data class Loan(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val loanFragment: LoanFragment,
        )
    }

    override fun id(): String = "452628b8b7ca02af6044a40bccbe28e3ffe746fe9e46ba052052399cb9f2142f"

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = "Transactions"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        TransactionsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * Sorting is fixed to newest in this text, so only category and limit vary between calls;
         * a field renamed here needs matching changes in the data classes and both adapters.
         */
        val OPERATION_DOCUMENT: String =
            "query Transactions(\$category: TransactionTypeEnum!, \$limit: Int!)" +
                " { my { transactions(filter: { category: \$category sortBy: newest } , limit: \$limit)" +
                " { values { effectiveTime loan { __typename ...loanFragment } } } } }  " +
                "fragment loanFragment on LoanBasic " +
                "{ __typename id status name use loanAmount plannedExpirationDate loanFundraisingInfo " +
                "{ fundedAmount reservedAmount } image { loan_retina: url(presetSize: loan_retina) " +
                "loan_thumbnail_retina: url(presetSize: loan_thumbnail_retina) } " +
                "geocode { latitude longitude country { name isoCode geocode { latitude longitude } } } " +
                "isMatchable matcherName matchRatio matchingText ... on LoanPartner { partner { id name } } " +
                "delinquent }"
    }
}
