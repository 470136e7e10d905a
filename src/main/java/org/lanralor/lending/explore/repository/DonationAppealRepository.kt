/*
 * Supplies the donation appeal to `RefreshableRepository`, which handles caching and refresh
 * timing with a key built from the class name and an age limit from remote config. `fetch` calls
 * the web service on the main dispatcher and wraps any exception in a `Result2.Failure`, with no
 * logging.
 */
package org.lanralor.lending.explore.repository

import app.basket2.DonationAppeal
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.donationAppealUpdateFrequency
import data.result.Result2
import homedata.DonationAppealRepository2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager

class DonationAppealRepository(
    prefsManager: PreferencesManager,
    logger: Logger,
    authProvider: Availability,
    private val dispatcherProvider: DispatcherProvider,
    remoteConfig: RemoteConfig,
    private val webservice: DonationAppealRepository2
) : RefreshableRepository<DonationAppeal>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = DonationAppealRepository::class.java.simpleName
    /**
     * This resolves to "refresh_threshold_DonationAppealRepository".
     */
    override val refreshKey: String = "refresh_threshold_$name"
    /**
     * The remote-config value is in seconds and becomes the max age; for example, 86400 gives
     * 86,400,000 ms.
     */
    private val refreshThresholdMillis = TimeUnit.MILLISECONDS.convert(
        remoteConfig.donationAppealUpdateFrequency,
        TimeUnit.SECONDS
    )
    override val maxAgeMillis: Long
        get() = refreshThresholdMillis

    private var refreshed = false
    /**
     * This reports the `refreshed` flag, which starts false.
     */
    override val requiresAuth: Boolean
        get() = refreshed

    override suspend fun fetch(): Result2<DonationAppeal> = withContext(dispatcherProvider.mainDispatcher) {
        try {
            webservice.fetchDonationAppeal()
        } catch (e: Exception) {
            // The error is wrapped as an `ApiError` Failure, so the base class gets a result
            // instead of an exception.
            Result2.Failure(ApiError.factory.create(e))
        }
    }
}
