package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notifications.NotificationsManager
import com.google.firebase.messaging.RemoteMessage
import org.lanralor.lending.R

/**
 * Shows the push messages that arrive while the app runs, and hands new device tokens to
 * [NotificationsManager]. A tap opens the home screen with the message's link in the "uri" extra.
 */
class PushNotificationManager(
    private val notificationsManager: NotificationsManager,
) {

    /**
     * Messages with neither title nor body are data-only and show nothing. The link is the data
     * value "uri", else the notification's own link.
     */
    fun handleMessage(context: Context, message: RemoteMessage) {
        val notification = message.notification
        val title = notification?.title ?: message.data["title"]
        val body = notification?.body ?: message.data["body"]
        if (title == null && body == null) return
        val uri = message.data["uri"] ?: notification?.link?.toString()

        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_push))
                .build()
        )
        val id = (message.messageId ?: "$title$body$uri").hashCode()
        val openIntent = Intent()
            .setClassName(context, HOME_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .apply { if (uri != null) putExtra(EXTRA_URI, uri) }
        val contentIntent = PendingIntent.getActivity(
            context,
            id,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val shown = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // Without the notification permission (Android 13 and later) the system drops it.
        if (manager.areNotificationsEnabled()) manager.notify(id, shown)
    }

    fun saveToken(token: String) {
        notificationsManager.saveToken(token)
    }

    companion object {
        const val CHANNEL_ID = "push"

        /** The extra that the home screen reads a push message's link from. */
        const val EXTRA_URI = "uri"

        private const val HOME_ACTIVITY = "org.lanralor.lending.home.HomeActivity"
    }
}
