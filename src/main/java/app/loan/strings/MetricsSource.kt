/*
 * Supplies screen width and height in pixels; ScreenMetricsSource implements it.
 */
package app.loan.strings

interface MetricsSource {
    fun getWidthPx(): Int

    fun getHeightPx(): Int
}
