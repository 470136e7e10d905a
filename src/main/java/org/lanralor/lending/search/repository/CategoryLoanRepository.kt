/*
 * Pages through category loans twenty at a time by passing the item offset and page size to the
 * fetcher, without requiring sign-in.
 */
package org.lanralor.lending.search.repository

import app.loans.data.CategoryLoansFetcher
import app.coroutines2.DispatcherProvider
import app.basket2.LoanItem
import app.log.Logger
import org.lanralor.lending.arch.PagingRepository
import app.loans.query.PageCollection
import app.loans.query.PagingVariables
import data.result.Result2

class CategoryLoanRepository(
    private val categoryLoanService: CategoryLoansFetcher,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
) : PagingRepository<LoanItem>(
    dispatcherProvider,
    logger
) {
    override val pageSize = 20

    /**
     * Offset counts items, not pages, so the third page starts at offset 40.
     */
    override suspend fun fetchPage(itemOffset: Int): Result2<PageCollection<LoanItem>> {
        return categoryLoanService.fetchCategoryLoans(PagingVariables(count = pageSize, offset = itemOffset))
    }

    override val requiresAuth: Boolean = false
}
