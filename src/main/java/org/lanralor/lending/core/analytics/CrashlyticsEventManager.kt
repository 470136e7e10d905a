/*
 * Sends analytics to Firebase Crashlytics. Each event's string form goes into the crash log, and
 * any error the event carries is also recorded as an exception. Screens are ignored, and the user
 * id follows setUser.
 */
package org.lanralor.lending.core.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.tracking.User
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsEventManager : EventManager {

    val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override fun trackScreen(fragment: FragmentActivity, screenName: String) {
        // not implemented
    }

    override fun trackEvent(tag: String, event: AnalyticsEvent) {
        crashlytics.log(event.toString())
        event.error?.let { crashlytics.recordException(it) }
    }

    override fun setUser(user: User?) {
        crashlytics.setUserId(user?.identifier ?: "")
    }

    override fun refresh() = EventManager.refreshDefault(this)

    /**
     * Logging out sets a null user, which gives an empty id, and then logs the Logout event.
     */
    override fun clear() = EventManager.logOut(this)
}
