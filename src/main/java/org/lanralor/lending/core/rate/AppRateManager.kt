package org.lanralor.lending.core.rate

import android.app.Activity

/**
 * promptForRating suspends, so it must be called from a coroutine.
 */
interface AppRateManager {
    suspend fun promptForRating(activity: Activity)
    fun resetRateState()
}
