/*
 * Common contract for analytics back ends, with shared defaults in the companion. refreshDefault
 * does nothing. logOut clears the user and then sends AuthEvent.Logout, tagged with the interface
 * name.
 */
package org.lanralor.lending.core.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.analytics2.AuthEvent
import app.callbacks.Clearable
import app.tracking.User

interface EventManager : Clearable {

    fun trackEvent(category: String, event: AnalyticsEvent)

    fun setUser(user: User?)

    fun trackScreen(fragment: FragmentActivity, screenName: String)

    fun refresh()

    override fun clear()

    companion object EventManagerDefaults {
        fun refreshDefault(manager: EventManager) {
            // nothing to refresh by default
        }

        fun logOut(manager: EventManager) {
            // The user is cleared before the Logout event is sent.
            manager.setUser(null)
            manager.trackEvent(EventManager::class.java.simpleName, AuthEvent.Logout)
        }
    }
}
