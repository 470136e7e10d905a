/*
 * Receives the action chosen on a cancellation screen, with optional value.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import app.donate.AnalyticsEvent as MGCancellationAction

interface CancellationCallbacks {
    fun selectedAction(action: MGCancellationAction, value: String? = null)
}
