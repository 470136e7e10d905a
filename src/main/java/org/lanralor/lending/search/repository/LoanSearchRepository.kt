/*
 * Supplies loan search results to the shared paging base in pages of twenty, asking the search
 * service for each page without requiring sign-in.
 */
package org.lanralor.lending.search.repository

import app.coroutines2.DispatcherProvider
import app.basket2.LoanItem
import app.log.Logger
import org.lanralor.lending.arch.PagingRepository
import app.loans.query.PageCollection
import app.loans.query.PagingVariables
import data.result.Result2
import app.search.LoanSearchService

/**
 * A [LoanItem]-Specific implementation of [PagingRepository]. This handles retrieving
 * loan results in a paging way.
 *
 */
class LoanSearchRepository(
    private val searchService: LoanSearchService,
    dispatcherProvider: DispatcherProvider,
    logger: Logger
) : PagingRepository<LoanItem>(dispatcherProvider, logger) {

    override val pageSize: Int = 20

    /**
     * The offset is an item index, so with 20 per page the second page uses offset 20.
     */
    override suspend fun fetchPage(itemOffset: Int): Result2<PageCollection<LoanItem>> {
        return searchService.search(PagingVariables(count = pageSize, offset = itemOffset))
    }

    override val requiresAuth: Boolean = false
}
