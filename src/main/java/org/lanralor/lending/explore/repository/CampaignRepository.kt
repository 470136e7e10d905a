/*
 * Supplies the campaign card to the refresh machinery in `RefreshableRepository`, which owns
 * caching, the refresh key and the age limit. `fetch` asks the web service for the card on the
 * main dispatcher, passing the current auth state and the parsed app version. Any exception is
 * logged and turned into a `Result2.Failure`, so callers get a result rather than a throw.
 */
package org.lanralor.lending.explore.repository

import app.basket2.Campaign
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.campaignCardUpdateFrequency
import buildconfig.AppConfigProvider
import data.result.Result2
import homedata.CampaignCardProvider
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.utils.AppVersion

class CampaignRepository(
    prefsManager: PreferencesManager,
    private val logger: Logger,
    private val authProvider: Availability,
    private val dispatcherProvider: DispatcherProvider,
    private val webservice: CampaignCardProvider,
    remoteConfig: RemoteConfig,
    environmentProvider: AppConfigProvider
) : RefreshableRepository<Campaign>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = CampaignRepository::class.java.simpleName
    /**
     * Built from `name`, so this key is "refresh_threshold_CampaignRepository".
     */
    override val refreshKey: String = "refresh_threshold_$name"
    /**
     * Remote config gives the update frequency in seconds, and it is read once when the object is
     * built; for example, 3600 becomes 3,600,000 ms.
     */
    private val refreshThresholdMillis = TimeUnit.MILLISECONDS.convert(
        remoteConfig.campaignCardUpdateFrequency,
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

    /**
     * Parts of the configured version string that do not parse count as 0.
     */
    private val appVersion: AppVersion = AppVersion.parse(environmentProvider.config.version)

    companion object {
        private val TAG: String = CampaignRepository::class.java.simpleName
    }

    override suspend fun fetch(): Result2<Campaign> = withContext(dispatcherProvider.mainDispatcher) {
        try {
            // The auth state is read at call time, so the card request reflects whether auth is
            // available at that moment.
            val response = webservice.fetchCampaignCard(authProvider.isAvailable(), appVersion)
            response
        } catch (e: Exception) {
            logger.error(TAG, e, "Campaign parsing exception")
            Result2.Failure(ApiError.factory.create(e))
        }
    }
}
