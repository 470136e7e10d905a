/*
 * Fetches loan transactions by sending a TransactionsQuery for TransactionType.loan through the
 * Apollo client.
 */
package app.lending.data

import app.log.Logger
import app.network.extensions.awaitResult
import api.schema.TransactionType
import data.result.Result2
import app.basket2.LoanTransaction
import org.lanralor.lending.network.queries.TransactionsQuery
import app.network.KivaApi

class TransactionsRepository(
    private val api: KivaApi,
    private val logger: Logger,
) : TransactionSource {
    /**
     * The response is converted by toTransactions inside awaitResult, so a missing my or
     * transactions block reaches awaitResult as a null mapping.
     */
    override suspend fun fetchTransactions(): Result2<List<LoanTransaction>> {
        return api.apolloClient()
            .B(TransactionsQuery(TransactionType.loan, 5))
            .awaitResult(logger) { it.toTransactions() }
    }
}
