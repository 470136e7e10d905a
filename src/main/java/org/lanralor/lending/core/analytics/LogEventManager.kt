/*
 * Writes analytics calls to the app Logger. Screens are logged at debug level under the
 * EventManager tag, events at verbose level under the caller's tag, and users are not logged.
 */
package org.lanralor.lending.core.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.log.Logger
import app.tracking.User

class LogEventManager(private val logger: Logger) : EventManager {
    override fun trackScreen(fragment: FragmentActivity, screenName: String) {
        logger.debug(EventManager::class.java.simpleName, message = "Track Screen Name $screenName")
    }

    override fun trackEvent(tag: String, event: AnalyticsEvent) {
        logger.verbose(tag, "Analytics Event: $event")
    }

    override fun setUser(user: User?) {
        // not implemented in log event manager
    }

    override fun refresh() = EventManager.refreshDefault(this)

    /**
     * logOut still produces one verbose log line for the Logout event.
     */
    override fun clear() = EventManager.logOut(this)
}
