/*
 * Decides where to send a user, given whether a data URI is present. A URI always yields Proceed.
 * A logged-out user without one gets NoRedirect. Otherwise stale transactions are refreshed, and
 * ShowInterstitial is returned when the newest transaction is later than the last time it was
 * shown, or when the configured day interval has passed since then. That last-shown time lives in
 * preferences and is rewritten each time ShowInterstitial is returned.
 */
package org.lanralor.lending.home

import auth.AuthFlow
import nt.e_2
import nt.m_2
import org.lanralor.lending.api.portfolio.UserTransactionsRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.loanStatusInterstitialMaximumDayInterval

class UserRedirector(
    remoteConfig: RemoteConfig,
    private val preferencesManager: PreferencesManager,
    private val transactionsRepository: UserTransactionsRepository,
    private val loginProvider: AuthFlow,
) {

    sealed class Destination {

        object Welcome : Destination()

        object NoRedirect : Destination()

        object ShowInterstitial : Destination()

        data class FullscreenError(val throwable: Throwable?) : Destination()

        object Proceed : Destination()

        object Loading : Destination()
    }

    // ensure we have a value of at least 1
    private val minIntervalDays = remoteConfig.loanStatusInterstitialMaximumDayInterval.toInt()
        .coerceAtLeast(1)

    suspend fun fetchNextDestination(hasDataUri: Boolean): Destination {
        // Only logged-in users without a data URI go on to the interstitial check.
        if (!loginProvider.isLoggedIn()) {
            return if (hasDataUri) Destination.Proceed else Destination.NoRedirect
        }

        if (hasDataUri) {
            return Destination.Proceed
        }

        transactionsRepository.refreshIfStale()
        val now = e_2.now()
        val transactions = transactionsRepository.cachedValue
        // Only the first cached transaction is checked. An absent or empty cache means NoRedirect.
        val newestTransaction = transactions?.firstOrNull() ?: return Destination.NoRedirect

        val newestTransactionDate = newestTransaction.effectiveTime

        val prefsKey = "prefs_key_redirector_last_seen_interstitial"
        // A missing preference defaults to epoch millis 0, so the interval test passes on the
        // first check.
        val lastSeen = e_2.ofEpochMilli(preferencesManager.getLongPreference(prefsKey, 0L))

        // Only the comparison and the save are guarded here. Failures from refreshIfStale or from
        // reading preferences reach the caller.
        return try {
            // Example: with minIntervalDays 7, a last view 8 days ago shows the interstitial. A
            // view 3 days ago shows it only if effectiveTime is later than that view.
            if ((newestTransactionDate != null && newestTransactionDate > lastSeen) ||
                now.minus(m_2.ofDays(minIntervalDays.toLong())) > lastSeen
            ) {
                // mark as seen
                preferencesManager.savePreference(prefsKey, now.toEpochMilli())
                Destination.ShowInterstitial
            } else {
                Destination.NoRedirect
            }
        } catch (e: Exception) {
            // prevent crashes
            Destination.NoRedirect
        }
    }

    companion object
}
