/*
 * Push-notification analytics events form a sealed hierarchy, so both when expressions below must
 * cover every subclass. target gives each subclass a tracking event, and toTarget adds a custom
 * event only for RegistrationFailed.
 */
package app.analytics2

import app.event.Event
import app.tracking.EventFactory

sealed class PushEvent : AnalyticsEvent {

    /**
     * Returns null for every subclass except RegistrationFailed; orEmpty keeps a Throwable with no
     * message from putting null into the map.
     */
    override fun toTarget(): Event? {
        return when (this) {
            is RegistrationFailed -> Event.Custom("registrationFailed", hashMapOf("error" to error.message.orEmpty()))
            else -> null
        }
    }

    override val target get() = when (this) {
        is PushAuthorized -> EventFactory.notificationEvent("push_authorized")
        is PushRegistered -> EventFactory.notificationEvent("push_registered")
        is RegistrationFailed -> EventFactory.notificationEvent("push_registration_failed")
        is PushOpen -> EventFactory.pushOpenEvent(category, title, badge)
    }

    internal object PushAuthorized : PushEvent()
    internal object PushRegistered : PushEvent()
    internal data class RegistrationFailed(override val error: Throwable) : PushEvent()
    internal data class PushOpen(val category: String, val title: String, val badge: Int) : PushEvent()
}
