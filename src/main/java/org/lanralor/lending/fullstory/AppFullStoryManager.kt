/*
 * Turns FullStory session recording on or off from a user's data sharing setting, and stores each
 * reported session URL as a Crashlytics custom key. The constructor registers the instance as
 * FullStory's ready listener, so onReady gets session data after possiblyStartRecording or
 * restartIfNoSession calls FS.restart.
 */
package org.lanralor.lending.fullstory

import app.basket2.UserAccount
import app.basket2.isDataSharingDisabled
import app.log.Logger
import com.fullstory.FS
import com.fullstory.FSOnReadyListener
import com.fullstory.FSSessionData
import org.lanralor.lending.core.analytics.CrashlyticsEventManager

class AppFullStoryManager(
    private val crashlyticsEventManager: CrashlyticsEventManager,
    private val logger: Logger,
) : FullStoryManager, FSOnReadyListener {

    /**
     * Registering in the constructor puts the listener in place before any method of this class
     * can call FS.restart.
     */
    init {
        /**
         * Set a ready listener directly on class construction to catch FullStory ready events.
         */
        FS.setReadyListener(this)
    }

    override fun possiblyStartRecording(userAccount: UserAccount) {
        //Check if FullStory has a current session
        val currentSession = FS.getCurrentSession()
        // With no session, recording starts only if data sharing is enabled. With a session, it is
        // shut down only if sharing is disabled, so a running session with sharing enabled is left
        // alone.
        if (currentSession == null) {
            logger.debug("fullstory", message = "possiblyStartFullStoryRecording: FullStory has no current session")
            if (!userAccount.isDataSharingDisabled()) {
                logger.debug(
                    "fullstory",
                    message = "possiblyStartFullStoryRecording: Data sharing is enabled, starting full story recording"
                )
                FS.restart()
            } else {
                logger.debug(
                    "fullstory",
                    message = "possiblyStartFullStoryRecording: Data sharing is disabled, not starting full story recording."
                )
            }
        } else {
            logger.debug("fullstory", message = "possiblyStartFullStoryRecording: FullStory has session: $currentSession")
            if (userAccount.isDataSharingDisabled()) {
                //Shutdown any recording if data sharing is off
                logger.debug("fullstory", message = "Shutting down FullStory recording")
                FS.shutdown()
            }
        }
    }

    /**
     * Unlike possiblyStartRecording, this restarts without checking any user's data sharing
     * setting; an existing session is only logged.
     */
    override fun restartIfNoSession() {
        val currentSession = FS.getCurrentSession()
        if (currentSession == null) {
            logger.debug("fullstory", message = "possiblyStartFullStoryRecording: FullStory has no current session")
            FS.restart()
        } else {
            logger.debug("fullstory", message = "possiblyStartFullStoryRecording: FullStory has session: $currentSession")
        }
    }

    /**
     * If data is null or carries a null URL, nothing is written to Crashlytics, so the
     * FSsessionURL key keeps any earlier value.
     */
    override fun onReady(data: FSSessionData?) {
        val currentSessionURL = data?.currentSessionURL
        if (currentSessionURL != null) {
            logger.debug("fullstory", message = "onReady: fullStory SessionURL: $currentSessionURL")
            crashlyticsEventManager.crashlytics.setCustomKey("FSsessionURL", currentSessionURL)
        } else {
            logger.debug("fullstory", message = "onReady: fullStory SessionURL is null")
        }
    }
}
