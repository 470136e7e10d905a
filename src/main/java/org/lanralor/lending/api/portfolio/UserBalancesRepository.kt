/*
 * Provides user balances, requiring authentication, through the refreshable base class. The base
 * class is given a refresh key specific to this repository and an age limit from remote config.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import java.util.concurrent.TimeUnit
import app.lending.data.UserBalances
import app.lending.data.UserBalancesRepository2
import app.log.Logger
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2

class UserBalancesRepository(
    private val service: UserBalancesRepository2,
    remoteConfig: RemoteConfig,
    authProvider: Availability,
    prefsManager: PreferencesManager,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
) : RefreshableRepository<UserBalances>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = UserBalancesRepository::class.java.simpleName
    override val refreshKey: String = "refresh_threshold_UserBalancesRepository"
    /**
     * Converts seconds to milliseconds, so a frequency of 300 gives 300000.
     */
    override val maxAgeMillis: Long =
        TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)
    override val requiresAuth: Boolean = true

    override suspend fun fetch(): Result2<UserBalances> {
        // There is no local error handling, so whatever the service returns or throws reaches the
        // caller as is.
        return service.getUserBalances()
    }
}
