package org.lanralor.lending.core.rate

import android.app.Activity

/**
 * promptIfNeeded suspends, so it must be called from a coroutine.
 */
interface AppRateManager {
    suspend fun promptIfNeeded(activity: Activity)
    fun resetRateState()
}
