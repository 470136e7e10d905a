/*
 * Loads the list of recent lending actions through the refreshable base class, with the refresh
 * window taken from the portfolio update frequency. The window is fixed at construction, but the
 * action count is read from remote config on every fetch.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import homedata.LendingAction
import homedata.LendingActionsRepository2
import java.util.concurrent.TimeUnit
import app.log.Logger
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.lendingActionsLimit
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2

class LendingActionsRepository(
    private val remoteConfig: RemoteConfig,
    private val service: LendingActionsRepository2,
    dispatcherProvider: DispatcherProvider,
    prefsManager: PreferencesManager,
    logger: Logger,
    authProvider: Availability,
) : RefreshableRepository<List<LendingAction>>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = LendingActionsRepository::class.java.simpleName
    override val refreshKey: String = "refresh_threshold_LendingActionRepository"
    /**
     * Computed once, so a frequency of 600 seconds becomes 600000 milliseconds.
     */
    override val maxAgeMillis: Long = TimeUnit.MILLISECONDS.convert(
        remoteConfig.portfolioUpdateFrequency,
        TimeUnit.SECONDS,
    )
    override val requiresAuth: Boolean = false

    override suspend fun fetch(): Result2<List<LendingAction>> {
        // Because remoteConfig is kept as a property, a changed lendingActionsLimit applies on the
        // next fetch without recreating the repository.
        return service.fetchLendingActions(
            limit = remoteConfig.lendingActionsLimit
                .toInt(),
        )
    }
}
