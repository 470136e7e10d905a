package org.lanralor.lending.android.ui.dorvenor.cancellation

import donate.MGCancellationAction

internal interface CancellationCallbacks {
    fun selectedAction(action: MGCancellationAction, value: String? = null)
}
