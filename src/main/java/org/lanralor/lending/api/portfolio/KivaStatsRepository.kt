/*
 * Supplies the Kiva stats object through the refreshable base class, which is given the name,
 * refresh key and maximum age declared here. fetch forwards straight to the service.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import homedata.KivaStats
import homedata.KivaStatsRepository2
import java.util.concurrent.TimeUnit
import app.log.Logger
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2

class KivaStatsRepository(
    remoteConfig: RemoteConfig,
    private val service: KivaStatsRepository2,
    dispatcherProvider: DispatcherProvider,
    prefsManager: PreferencesManager,
    logger: Logger,
    authProvider: Availability,
) : RefreshableRepository<KivaStats>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = KivaStatsRepository::class.java.simpleName
    override val refreshKey: String = "refresh_threshold_LendingActionRepository"
    /**
     * Remote config gives seconds, so a value of 900 becomes 900000 milliseconds. TimeUnit.convert
     * saturates at Long.MAX_VALUE instead of overflowing.
     */
    override val maxAgeMillis: Long = TimeUnit.MILLISECONDS.convert(
        remoteConfig.portfolioUpdateFrequency,
        TimeUnit.SECONDS,
    )
    /**
     * Fetched without requiring authentication.
     */
    override val requiresAuth: Boolean = false

    override suspend fun fetch(): Result2<KivaStats> {
        return service.fetchKivaStats()
    }
}
