package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics2.PushEvent
import app.callbacks.Clearable
import com.iterable.iterableapi.IterableApi
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * Registers this device for the signed-in user's push messages with the messaging platform, and
 * keeps the device's push token across launches.
 */
class NotificationsManager(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
    private val eventManager: EventManager,
) : Clearable {

    private val sdk: IterableApi get() = IterableApi.getInstance()

    /**
     * Push messages go to [email] from now on. The device is registered at once when its token is
     * known, else as soon as [saveToken] receives it.
     */
    fun register(email: String) {
        sdk.setEmail(email)
        preferencesManager.getStringPreference(KEY_PUSH_TOKEN)?.let(::registerDevice)
    }

    /** Keeps a new token of the device; while a user is registered, the device is registered on it. */
    fun saveToken(token: String) {
        preferencesManager.savePreference(KEY_PUSH_TOKEN, token)
        if (sdk.email != null) registerDevice(token)
    }

    /** No user gets push messages on this device any more; the token is kept for the next one. */
    fun unregister() {
        sdk.disableDevice()
        sdk.setEmail(null)
    }

    /** At the session's end: unregisters and removes the notifications shown to the user. */
    override fun clear() {
        unregister()
        NotificationManagerCompat.from(context).cancelAll()
    }

    private fun registerDevice(token: String) {
        sdk.registerDeviceToken(token)
        eventManager.trackEvent(TAG, PushEvent.PushRegistered)
    }

    companion object {
        private val TAG = NotificationsManager::class.java.simpleName
        private const val KEY_PUSH_TOKEN = "push_token"
    }
}
