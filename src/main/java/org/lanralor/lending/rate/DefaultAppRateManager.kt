/*
 * Keeps the review prompt's progress as an integer preference: 0 idle, 1 due, 2 attempted.
 * resetRateState moves 0 to 1. promptIfNeeded, on 1, suspends until review info arrives through
 * the two listener classes, launches the review flow and stores 2. A test-mode flag can make the
 * state read as 1 every time.
 */
package org.lanralor.lending.rate

import android.app.Activity
import app.log.Logger
import app.review.ReviewManagerProvider
import buildconfig.AppConfigProvider
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import app.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.rate.AppRateManager

/**
 * Implementation that manages how frequently to show a prompt asking user to review Android app.
 */
class DefaultAppRateManager(
    private val prefs: PreferencesManager,
    private val logger: Logger,
    private val environmentProvider: AppConfigProvider,
    private val reviewManagerProvider: ReviewManagerProvider
) : AppRateManager {

    companion object {
        private val logTag = DefaultAppRateManager::class.java.simpleName
    }

    /**
     * In test mode with the always-show flag set, this returns 1 without reading the stored value,
     * so the prompt stays due even after it has been shown. Otherwise a missing stored state
     * counts as 0.
     */
    private fun resolveRateState(): Int {
        return if (environmentProvider.config.isTestMode
            && prefs.getBooleanPreference("key_app_rate_always_show", false)
        ) {
            1
        } else {
            prefs.getIntPreference("app_rate_state", 0)
        }
    }

    private suspend fun requestReviewInfo(manager: ReviewManager): ReviewInfo {
        // Both listeners hold the same continuation and each checks isActive, so whichever fires
        // first resumes it and the other does nothing.
        return suspendCancellableCoroutine { continuation ->
            manager.requestReviewFlow()
                .addOnCompleteListener(ReviewCompleteListener(continuation))
                .addOnFailureListener(ReviewFailureListener(continuation))
        }
    }

    override suspend fun promptIfNeeded(activity: Activity) {
        val rateState = resolveRateState()

        // State 1 means a review prompt is due; once the flow has been attempted the state becomes 2.
        when (rateState) {
            1 -> {
                logger.debug(logTag, null, "Starting review flow")
                try {
                    val manager = reviewManagerProvider.get(activity)
                    // The launch is not awaited; its completion is only logged.
                    requestReviewInfo(manager)
                        .let { info ->
                            manager.launchReviewFlow(activity, info)
                                .addOnCompleteListener(::onReviewFlowComplete)
                        }
                } catch (t: Exception) {
                    logger.error(logTag, t, "Review flow failed")
                }
            }
            else -> return
        }
        saveRateState(2)
    }

    private fun onReviewFlowComplete(task: Task<Void>) {
        logger.debug(logTag, null, "Review flow complete")
    }

    private fun saveRateState(value: Int) {
        prefs.savePreference("app_rate_state", value)
    }

    override fun resetRateState() {
        // Only 0 is armed, so a stored 2 stays 2 and an attempted prompt is not re-armed by this
        // call.
        if (resolveRateState() == 0) {
            saveRateState(1)
        }
    }
}
