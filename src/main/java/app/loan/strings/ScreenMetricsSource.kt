/*
 * Reads the display width and height in pixels from the context's resources again on each call.
 */
package app.loan.strings

import android.content.Context

class ScreenMetricsSource(private val context: Context) : MetricsSource {
    private val metrics: ColorResources = ColorResources(context)

    override fun getWidthPx() = context.resources.displayMetrics.widthPixels

    override fun getHeightPx() = context.resources.displayMetrics.heightPixels
}
