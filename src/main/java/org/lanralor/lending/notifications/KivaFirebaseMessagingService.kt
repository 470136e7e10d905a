/*
 * Receives Firebase Cloud Messaging callbacks and logs them. It lets the base service handle them
 * first, then hands incoming messages, with the application context, and new tokens to the
 * injected PushNotificationManager.
 */
package org.lanralor.lending.notifications

import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import app.log.Logger
import push.PushNotificationManager

class KivaFirebaseMessagingService : KivaFirebaseMessagingServiceBase() {

    /**
     * Both lateinit fields must be injected before any callback runs, or reading them throws.
     */
    @Inject
    lateinit var manager: PushNotificationManager

    @Inject
    lateinit var logger: Logger

    override fun onMessageReceived(message: RemoteMessage) {
        logger.debug(TAG, message = "onMessageReceived: $message")
        super.onMessageReceived(message)
        manager.handleMessage(applicationContext, message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.debug(TAG, message = "onNewToken")
        manager.saveToken(token)
    }

    companion object {
        private val TAG = KivaFirebaseMessagingService::class.java.simpleName
    }
}
