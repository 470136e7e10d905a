/*
 * Implements LoanRepository by sending GraphQL queries through the Apollo client from KivaApi and
 * turning responses into Result2 values. Hero channel data goes through HeroChannelIdExtractor,
 * while featured and ordered category data go through the shared FeaturedLoansMapper. The suspend
 * methods wait for one response, whereas observeOrderedCategories returns a flow that can emit
 * several times.
 */
package app.loans.data

import app.basket2.CategoryRow
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.network.extensions.mapResult
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import app.cache.fetchPolicy
import data.result.Result2
import h5.y_2
import kotlinx.coroutines.flow.Flow
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery
import org.lanralor.lending.network.queries.HeroLoanChannelQuery
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

class NetworkLoanRepository(
    private val kivaApi: KivaApi,
    private val logger: Logger,
    private val mapper: FeaturedLoansMapper,
) : LoanRepository {
    /**
     * No fetch policy is set here, so the client's default applies. A response without a hero
     * channel makes the extractor throw instead of returning an id.
     */
    override suspend fun fetchHeroChannelId(): Result2<Int> =
        kivaApi.apolloClient()
            .query(HeroLoanChannelQuery())
            .awaitResult(logger, HeroChannelIdExtractor)

    /**
     * Each argument is wrapped by y_2.a before reaching FeaturedLoansDataQuery, and the mapper
     * turns the returned channels into CategoryRow values.
     */
    override suspend fun fetchFeaturedLoans(
        ids: List<Int>,
        numberOfLoans: Int,
        offset: Int,
    ): Result2<List<CategoryRow>> =
        kivaApi.apolloClient()
            .query(
                FeaturedLoansDataQuery(
                    ids = y_2.a(ids),
                    numberOfLoans = y_2.a(numberOfLoans),
                    offset = y_2.a(offset),
                )
            )
            .awaitResult(logger) { data -> mapper.mapFeaturedLoanChannels(data) }

    /**
     * loansLimit.toInt() keeps only the low 32 bits. A value above Int.MAX_VALUE becomes a different
     * number, for example 4294967297 becomes 1.
     */
    override suspend fun fetchOrderedCategories(
        count: Long,
        loansLimit: Long,
        popularCategories: Boolean,
    ): Result2<List<CategoryRow>> =
        kivaApi.apolloClient()
            .query(
                OrderedCategoriesQuery(
                    uniqueLoans = y_2.a(true),
                    loanLimit = y_2.a(loansLimit.toInt()),
                )
            )
            .awaitResult(logger) { data -> mapper.mapOrderedLoanChannels(data) }

    /**
     * With CacheAndNetwork the flow can emit cached data first and then the network result, so
     * collectors may receive two lists for one call. Each emission is mapped through mapResult
     * with the same mapper as the one-shot fetch.
     */
    override suspend fun observeOrderedCategories(
        count: Long,
        loansLimit: Long,
        popularCategories: Boolean,
    ): Flow<Result2<List<CategoryRow>>> =
        kivaApi.apolloClient()
            .query(
                OrderedCategoriesQuery(
                    uniqueLoans = y_2.a(true),
                    loanLimit = y_2.a(loansLimit.toInt()),
                )
            )
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .toFlow()
            .mapResult(logger) { data -> mapper.mapOrderedLoanChannels(data) }
}
