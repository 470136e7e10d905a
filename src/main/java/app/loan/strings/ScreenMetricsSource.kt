package app.loan.strings

import android.content.Context

/**
 * Both dimensions come from one ColorResources, created once with this context.
 */
class ScreenMetricsSource(private val context: Context) : MetricsSource {
    private val metrics: ColorResources = ColorResources(context)

    override fun getWidthPx() = metrics.getWidthPx()

    override fun getHeightPx() = metrics.getHeightPx()
}
