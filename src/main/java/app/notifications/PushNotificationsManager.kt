package app.notifications

import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * Keeps the push registration in preferences, so it survives a restart until sign-out.
 */
class PushNotificationsManager(
    private val prefs: PreferencesManager,
) : NotificationsManager {

    override val registeredEmail: String?
        get() = prefs.getStringPreference(KEY_EMAIL)

    override fun register(email: String) {
        prefs.savePreference(KEY_EMAIL, email)
    }

    override fun unregister() {
        prefs.remove(KEY_EMAIL)
    }

    override fun clear() = unregister()

    private companion object {
        const val KEY_EMAIL = "prefs_key_push_email"
    }
}
