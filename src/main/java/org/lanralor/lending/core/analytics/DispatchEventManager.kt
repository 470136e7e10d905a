/*
 * Fans each analytics call out to every wrapped EventManager. trackEvent, setUser and refresh hand
 * each manager's call to dispatch. dispatch launches the call on a private single-thread coroutine
 * scope, so the calls run off the caller's thread in the order they were submitted. The
 * SupervisorJob and runCatching keep one failing manager from cancelling the scope or the other
 * managers. trackScreen runs on the caller's thread inside one runCatching, so an exception there
 * skips the remaining managers for that screen. In debug builds with the analytics-debug
 * preference on, each event is also posted as a dialog snack.
 */
package org.lanralor.lending.core.analytics

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.tracking.User
import buildconfig.AppConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.lanralor.lending.core.preferences.PreferencesManager
import resources.R
import snack.Snack
import snack.SnackBus

internal class DispatchEventManager(
    private val managers: List<EventManager>,
    private val environmentProvider: AppConfigProvider,
    private val prefsManager: PreferencesManager,
    private val vendingMachine: SnackBus,
    private val appContext: Context
) : EventManager {

    private val scope = CoroutineScope(SupervisorJob() + newSingleThreadContext("Analytics"))
    private val logTag = DispatchEventManager::class.java.simpleName

    override fun trackEvent(tag: String, event: AnalyticsEvent) {
        if (environmentProvider.config.isDebug &&
            prefsManager.getBooleanPreference(appContext.getString(R.string.pref_key_analytics_debug_shown), false)
        ) {
            vendingMachine.post(Snack(event.toString(), Snack.SnackState.DIALOG, System.currentTimeMillis()))
        }
        managers.forEach { manager ->
            dispatch { manager.trackEvent(tag, event) }
        }
    }

    override fun setUser(user: User?) {
        managers.forEach { manager ->
            dispatch { manager.setUser(user) }
        }
    }

    override fun trackScreen(fragment: FragmentActivity, screenName: String) {
        runCatching {
            managers.forEach { manager ->
                manager.trackScreen(fragment, screenName)
            }
        }
    }

    override fun refresh() {
        managers.forEach { manager ->
            dispatch { manager.refresh() }
        }
    }

    fun dispatch(func: () -> Unit) {
        // Failures of a single manager are swallowed so the others still get the event.
        scope.launch {
            runCatching {
                func()
            }
        }
    }

    /**
     * logOut calls this class's own setUser and trackEvent. Each manager therefore gets a null
     * user and a Logout event through dispatch, and its own clear is never called.
     */
    override fun clear() = EventManager.logOut(this)
}
