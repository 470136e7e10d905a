/*
 * Drives the messaging service directly under Robolectric, with a real NotificationsManager
 * wrapped in PushNotificationManager and injected by hand. Posted notifications are read back from
 * the shadow NotificationManager. One test runs the steps in order: a new token, registering a
 * user, a notification message, a data-only message, then clearing. The event manager is a stub
 * that only records tracked events, so their count can be asserted.
 */
package org.lanralor.lending.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.analytics2.AnalyticsEvent
import app.log2.InstrumentedLogger
import app.notifications.NotificationsManager
import app.tracking.User
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.SharedPreferencesManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushNotificationManager

/** Push messages shown by the messaging service, and the device registered for the user. */
@RunWith(RobolectricTestRunner::class)
class KivaFirebaseMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val notifications = NotificationsManager(
        context,
        SharedPreferencesManager(context.getSharedPreferences("push-test", Context.MODE_PRIVATE)),
        object : EventManager {
            override fun trackEvent(category: String, event: AnalyticsEvent) { tracked += event }
            override fun setUser(user: User?) = Unit
            override fun trackScreen(fragment: FragmentActivity, screenName: String) = Unit
            override fun refresh() = Unit
            override fun clear() = Unit
        },
    )
    /**
     * Both dependencies are set through the members injector right after the service is built,
     * before any callback is invoked on it.
     */
    private val service = Robolectric.buildService(KivaFirebaseMessagingService::class.java).get().also {
        KivaFirebaseMessagingServiceMembersInjector.setDependency(it, PushNotificationManager(notifications))
        KivaFirebaseMessagingServiceMembersInjector.setDependency(it, InstrumentedLogger())
    }
    /**
     * This is a getter, so each read queries the shadow again. The same property therefore
     * reflects the notifications both before and after clearing.
     */
    private val shown get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun showsMessageThatOpensItsLinkAndRegistersToken() {
        // The token is delivered before register, so the device token registered for the user can
        // be compared with it; these two calls track exactly one event.
        service.onNewToken("token-1")
        notifications.register("ana@example.org")
        assertEquals("token-1", IterableApi.getInstance().registeredDeviceToken)
        assertEquals(1, tracked.size)

        // The gcm.n.* keys make this a notification message carrying a title and a body. Its uri
        // extra is expected to reach the notification's content intent.
        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "gcm.n.e" to "1",
                    "gcm.n.title" to "Loan funded",
                    "gcm.n.body" to "Fully funded today",
                    "google.message_id" to "m1",
                    "uri" to "lending://portfolio",
                )
            )
        )
        // Data-only messages show nothing.
        service.onMessageReceived(RemoteMessage(bundleOf("score" to "1")))

        val notification = shown.single()
        assertEquals("Loan funded", notification.extras.getString("android.title"))
        assertEquals("lending://portfolio", shadowOf(notification.contentIntent).savedIntent.getStringExtra("uri"))

        // Session end: push stops for the user and what was shown is removed.
        notifications.clear()
        assertEquals(0, shown.size)
        assertNull(IterableApi.getInstance().registeredDeviceToken)
    }
}
