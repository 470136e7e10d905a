/*
 * Pages through the lender's loan history for the paging base class. Its fetchPage forwards the
 * configured count and the given offset to the lender loans service.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.lending.data.LenderLoansRepository
import app.basket2.LoanItem
import app.log.Logger
import org.lanralor.lending.arch.PagingRepository
import app.loans.query.PageCollection
import app.loans.query.PagingVariables
import app.remoteconfig.RemoteConfig
import app.remoteconfig.recentLoansLimit
import data.result.Result2
import app.util.toIntClamped

class LenderHistoryRepository(
    private val lenderHistoryService: LenderLoansRepository,
    remoteConfig: RemoteConfig,
    authProvider: Availability,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
) : PagingRepository<LoanItem>(dispatcherProvider, logger, authProvider) {

    /**
     * Read from recentLoansLimit once, so every page this instance requests uses the same count.
     */
    override val pageSize: Int = remoteConfig.recentLoansLimit.toIntClamped()
    override val requiresAuth: Boolean = true

    override suspend fun fetchPage(itemOffset: Int): Result2<PageCollection<LoanItem>> {
        // With a page size of 20, an offset of 40 is sent as count 20, offset 40. There is no
        // catch here, so errors surface from the service unchanged.
        return lenderHistoryService.getLenderLoans(
            variables = PagingVariables(
                count = pageSize,
                offset = itemOffset,
            ),
        )
    }
}
