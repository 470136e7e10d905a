package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback

/**
 * A [FrameLayout] implementing [ContentViewCallback] that fades its content in and out
 * while the snackbar is animating in and out.
 */
class ResultSnackbarLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    ContentViewCallback {

    private fun animateAlpha(delay: Int, duration: Int, fadeOut: Boolean) {
        // The alpha is reset to the start value first, so each animation runs fully from shown to
        // hidden or the reverse, whatever state was left before.
        alpha = if (fadeOut) 1.0f else 0.0f
        animate().alpha(if (fadeOut) 0.0f else 1.0f).setDuration(duration.toLong()).setStartDelay(
            delay.toLong()
        ).start()
    }

    /**
     * The snackbar supplies delay and duration in milliseconds.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        animateAlpha(delay, duration, false)
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animateAlpha(delay, duration, true)
    }

}
