package app.notifications

import app.callbacks.Clearable

/**
 * Registers the signed-in user's email for push messages; clear() drops the registration.
 */
interface NotificationsManager : Clearable {
    fun register(email: String)

    fun unregister()

    /**
     * The email push messages are registered for, or null when none is.
     */
    val registeredEmail: String?
}
