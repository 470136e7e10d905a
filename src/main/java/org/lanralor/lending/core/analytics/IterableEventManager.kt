/*
 * Forwards analytics events to the Iterable SDK singleton. Each event is converted with toTarget,
 * and a null result is dropped. Purchase, InAppOpen, InAppClick and Custom each map to their own
 * SDK call. Screen tracking, user setting and refresh send nothing to Iterable.
 */
package org.lanralor.lending.core.analytics

import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.event.Event
import app.tracking.User
import com.iterable.iterableapi.IterableApi
import org.json.JSONObject

class IterableEventManager : EventManager {

    // singleton from Iterable handled by the sdk
    val sdk: IterableApi
        get() = IterableApi.getInstance()

    override fun trackScreen(fragment: FragmentActivity, screenName: String) {
        // not implemented in iterable
    }

    override fun trackEvent(tag: String, event: AnalyticsEvent) {
        // Events with no iterable event (toTarget) are ignored.
        event.toTarget()?.let { iterableEvent ->
            when (iterableEvent) {
                is Event.Purchase -> sdk.trackPurchase(iterableEvent.total.toDouble(), iterableEvent.items)
                is Event.InAppOpen -> sdk.c0(iterableEvent.messageId)
                is Event.InAppClick -> sdk.W(iterableEvent.messageId, iterableEvent.urlClick)
                is Event.Custom -> {
                    // Data fields are wrapped in a JSONObject when present, and a null passes
                    // straight through to track as null.
                    val dataFields = iterableEvent.dataFields?.let { JSONObject(it) }
                    sdk.track(
                        iterableEvent.eventName,
                        iterableEvent.campaignId,
                        iterableEvent.templateId,
                        dataFields
                    )
                }
            }
        }
    }

    override fun setUser(user: User?) {
        // not implemented in iterable
    }

    override fun refresh() = EventManager.refreshDefault(this)

    /**
     * logOut's setUser does nothing here. The Logout event reaches Iterable only if its toTarget
     * returns an Event.
     */
    override fun clear() = EventManager.logOut(this)
}
