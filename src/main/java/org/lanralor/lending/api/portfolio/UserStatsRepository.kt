/*
 * Holds the user's portfolio stats for a RefreshableRepository base, which is set up by the name,
 * refresh key, max age and auth flag declared here. fetchAndStore subscribes to the service's
 * stream and writes each emitted result into the shared mutableState. fetch instead makes a single
 * request and returns its result. Both paths report a thrown exception as a Result2.Failure built
 * by ApiError.from instead of letting it escape.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.lending.data.UserStats
import app.lending.data.UserStatsRepository2
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import java.util.concurrent.TimeUnit

class UserStatsRepository(
    private val userStatsService: UserStatsRepository2,
    remoteConfig: RemoteConfig,
    authProvider: Availability,
    private val dispatcherProvider: DispatcherProvider,
    prefsManager: PreferencesManager,
    logger: Logger
) : RefreshableRepository<UserStats>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = UserStatsRepository::class.java.simpleName
    override val refreshKey: String = "refresh_threshold_UserStatsRepository"
    /**
     * Remote config gives the frequency in seconds, so 300 becomes 300000 ms. TimeUnit.convert
     * clamps to Long.MAX_VALUE rather than overflowing.
     */
    override val maxAgeMillis: Long =
        TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)
    override val requiresAuth: Boolean = true

    override suspend fun fetchAndStore() {
        fetchStats()
            .flowOn(dispatcherProvider.mainDispatcher)
            .catch { mutableState.value = Result2.Failure(ApiError.from(it)) }.collect {
                mutableState.value = it
            }
    }

    override suspend fun fetch(): Result2<UserStats> {
        return withContext(dispatcherProvider.mainDispatcher) {
            try {
                userStatsService.fetch()
            } catch (e: Exception) {
                Result2.Failure(ApiError.from(e))
            }
        }
    }

    private suspend fun fetchStats(): Flow<Result2<UserStats>> {
        return userStatsService.stream()
    }
}
