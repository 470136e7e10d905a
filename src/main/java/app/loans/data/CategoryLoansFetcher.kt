/*
 * Loads one page of loans for the category id fixed at construction by running an ordered-category
 * GraphQL query through the Apollo client and passing the response data to the mapper. Paging
 * comes only from the caller's QueryVariables offset and count, so one instance serves every page
 * of its category.
 */
package app.loans.data

import app.basket2.LoanItem
import app.log.Logger
import app.loans.query.PageCollection
import app.loans.query.QueryVariables
import app.network.KivaApi
import app.network.extensions.awaitResult
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import app.cache.fetchPolicy
import data.result.Result2
import h5.y_2
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

/**
 * Fetches loans for a specific category using the OrderedCategoryLoansQuery.
 */
class CategoryLoansFetcher(
    private val kivaApi: KivaApi,
    private val logger: Logger,
    private val categoryId: Int,
    private val mapper: FeaturedLoansMapper,
) {
    /**
     * Offset and count each go through y_2.b before reaching the query, while the category id
     * never changes for this instance.
     */
    suspend fun fetchCategoryLoans(
        variables: QueryVariables,
    ): Result2<PageCollection<LoanItem>> {
        // NetworkFirst asks the server first and falls back to the normalized cache only when the
        // network request fails.
        return kivaApi.apolloClient()
            .query(
                OrderedCategoryLoansQuery(
                    id = categoryId,
                    offset = y_2.b(variables.offset),
                    limit = y_2.b(variables.count),
                )
            )
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .awaitResult(logger) { data -> mapper.mergeCategoryLoans(data) }
    }
}
