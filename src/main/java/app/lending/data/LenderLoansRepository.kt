/*
 * Loads one page of the lender's loans, sending the offset and count from QueryVariables in
 * LenderLoansQuery and mapping the response with getLenderLoans into a PageCollection of LoanItem.
 */
package app.lending.data

import app.network.KivaApi
import app.basket2.LoanItem
import app.log.Logger
import app.loans.query.PageCollection
import app.loans.query.QueryVariables
import app.network.extensions.awaitResult
import app.network.extensions.getLenderLoans
import data.result.Result2
import h5.y_2
import org.lanralor.lending.network.queries.LenderLoansQuery

/**
 * Holds no state of its own; each call builds a fresh query from its arguments.
 */
class LenderLoansRepository(
    private val kivaApi: KivaApi,
    private val logger: Logger,
) {

    /**
     * This query is awaited directly, with no CacheAndNetwork or NetworkOnly argument.
     */
    suspend fun getLenderLoans(variables: QueryVariables): Result2<PageCollection<LoanItem>> =
        kivaApi.apolloClient().query(
            LenderLoansQuery(
                y_2.b(variables.offset),
                y_2.b(variables.count),
            )
        ).awaitResult(logger) { it.getLenderLoans() }
}
