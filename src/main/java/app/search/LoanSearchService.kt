/*
 * search turns the stored criteria and the page variables into one LoansQuery, awaits it through
 * awaitResult and maps the response into a PageCollection of LoanItems. Every call reads the same
 * criteria given at construction, so only offset and count change between pages.
 */
package app.search

import api.schema.BasketInput
import app.basket2.LoanItem
import app.loans.query.PageCollection
import app.loans.query.QueryVariables
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.network.extensions.toLoan
import app.search.criteria.combineAll
import data.result.Result2
import h5.Optional
import org.lanralor.lending.network.queries.LoansQuery
import org.lanralor.lending.network.search.SearchCriteria

/**
 * Searches the fundraising loans that match all of the given criteria, one page at a time. No
 * criteria searches every loan; a criteria that names a basket limits the search to the loans
 * that basket's promotion covers.
 */
class LoanSearchService(
    private val kivaApi: KivaApi,
    private val logger: Logger,
    private val criteria: List<SearchCriteria>,
) {

    /**
     * Example: with offset 20 and count 10, up to 10 loans are asked for. Entries that are null or
     * have no loan fragment are dropped, so the page can hold fewer than 10 while totalCount stays
     * the server's count.
     */
    suspend fun search(variables: QueryVariables): Result2<PageCollection<LoanItem>> {
        // An empty list sends no filters at all, not an empty combination.
        val filters = if (criteria.isEmpty()) null else criteria.combineAll()
        // Only the first criteria that names a basket counts. Any later basket ids are ignored.
        val basketId = criteria.firstNotNullOfOrNull { it.basketId() }
        logger.debug(TAG, message = "search ${criteria.size} criteria at ${variables.offset}")
        // Absent leaves a variable out of the request and Present sends it. Offset and limit are
        // always sent.
        return kivaApi.apolloClient()
            .query(
                LoansQuery(
                    filters = if (filters == null) Optional.Absent else Optional.Present(filters),
                    promoOnly = if (basketId == null) Optional.Absent else Optional.Present(BasketInput(basketId = Optional.Present(basketId))),
                    offset = Optional.Present(variables.offset),
                    limit = Optional.Present(variables.count),
                )
            )
            .awaitResult(logger) { data ->
                data.lend?.loans?.let { loans ->
                    PageCollection(
                        loans.totalCount,
                        loans.values.orEmpty().mapNotNull { it?.fragments?.loanFragment?.let { loan -> toLoan(loan) } },
                        null,
                    )
                }
            }
    }

    private companion object {
        const val TAG = "LoanSearchService"
    }
}
