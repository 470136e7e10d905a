/*
 * Gives the explore screen its ordered category rows, with limits and options taken from remote
 * config. `fetch` gets the rows once, while `fetchAndStore` keeps collecting a live flow from
 * `watchData` and writes each emission into the base class's `mutableState`. Both build their
 * request from the same defaults: 20 categories when no category limit is set, and popular
 * categories on when that flag is unset.
 */
package org.lanralor.lending.explore.repository

import app.basket2.CategoryRow
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.loans.data.LoanRepository
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.carouselLoanLimit
import app.remoteconfig.categoryLimit
import app.remoteconfig.popularCategories
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager

class CategoryLoansRepository(
    private val remoteConfig: RemoteConfig,
    private val service: LoanRepository,
    private val dispatcherProvider: DispatcherProvider,
    prefsManager: PreferencesManager,
    logger: Logger,
    authProvider: Availability
) : RefreshableRepository<List<CategoryRow>>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = CategoryLoansRepository::class.java.simpleName

    /**
     * Unlike the other repositories, this key is a fixed string and not built from `name`; it
     * stays "refresh_threshold_CategoryRepository".
     */
    override val refreshKey: String = "refresh_threshold_CategoryRepository"
    /**
     * The portfolio update frequency is in seconds; for example, 600 becomes 600,000 ms.
     */
    private val refreshThresholdMillis = TimeUnit.MILLISECONDS.convert(
        remoteConfig.portfolioUpdateFrequency,

        TimeUnit.SECONDS
    )
    override val maxAgeMillis: Long
        get() = refreshThresholdMillis

    private var refreshed = false
    override val requiresAuth: Boolean
        get() = refreshed

    /**
     * This suspends for as long as the flow keeps emitting. `catch` covers only errors from
     * upstream, and turns them into a Failure state; after such an error, collection ends.
     */
    override suspend fun fetchAndStore() {
        watchData()
            .flowOn(dispatcherProvider.mainDispatcher)
            .catch {
                mutableState.value = Result2.Failure(ApiError.factory.create(it))
            }
            .collect {
                mutableState.value = it
            }
    }

    /**
     * Only building the flow runs on the main dispatcher; the flow itself emits later, when it is
     * collected.
     */
    suspend fun watchData(): Flow<Result2<List<CategoryRow>>> = withContext(dispatcherProvider.mainDispatcher) {
        val categoryLimit = remoteConfig.categoryLimit ?: 20L
        val carouselLimit = remoteConfig.carouselLoanLimit
        // If the flag is unset, popular categories are used; the carousel limit is passed as it
        // stands, with no default.
        val usePopular = remoteConfig.popularCategories ?: true
        service.observeOrderedCategories(categoryLimit, carouselLimit, usePopular)
    }

    /**
     * These defaults match `watchData`, so a change to one must be made in both, or the one-shot
     * and observed results will differ.
     */
    override suspend fun fetch(): Result2<List<CategoryRow>> {
        return withContext(dispatcherProvider.mainDispatcher) {
            val categoryLimit = remoteConfig.categoryLimit ?: 20L
            val carouselLimit = remoteConfig.carouselLoanLimit
            val usePopular = remoteConfig.popularCategories ?: true
            service.fetchOrderedCategories(categoryLimit, carouselLimit, usePopular)
        }
    }
}
