package org.lanralor.lending.android.ui.dorvenor.upsell

import app.remoteconfig.RemoteConfig
import app.remoteconfig.mgUpsellEnabled
import app.remoteconfig.mgUpsellMinimumDayInterval
import java.util.concurrent.TimeUnit
import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * Decides when the monthly subscription upsell may be offered again.
 */
interface UpsellManager {
    /** True when the upsell is enabled and was not seen within the configured day interval. */
    fun shouldShowUpsell(): Boolean

    /** Records that the upsell was shown now. */
    fun markSeen()
}

/**
 * Keeps the time the upsell was last seen in preferences; remote config turns it on and sets the
 * minimum days between two showings.
 */
class DefaultUpsellManager(
    private val remoteConfig: RemoteConfig,
    private val prefsManager: PreferencesManager,
    private val clock: () -> Long = System::currentTimeMillis,
) : UpsellManager {

    override fun shouldShowUpsell(): Boolean {
        if (!remoteConfig.mgUpsellEnabled) return false
        val lastSeen = prefsManager.getLongPreference(KEY_LAST_SEEN, 0L)
        // Never seen (0) always passes the interval.
        val intervalMillis = (remoteConfig.mgUpsellMinimumDayInterval * TimeUnit.DAYS.toMillis(1)).toLong()
        return lastSeen == 0L || clock() - lastSeen >= intervalMillis
    }

    override fun markSeen() {
        prefsManager.savePreference(KEY_LAST_SEEN, clock())
    }

    private companion object {
        const val KEY_LAST_SEEN = "monthly_good_upsell_last_seen"
    }
}
