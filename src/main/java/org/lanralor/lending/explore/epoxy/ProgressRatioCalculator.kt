/*
 * Turns progress and total into a ratio clamped to 0..1, or null when total isn't positive. For
 * example, 150 of 100 gives 1.0.
 */
package org.lanralor.lending.explore.epoxy

import app.util.clamp

internal object ProgressRatioCalculator : (Double, Double) -> Double? {
    private fun calculateRatio(progress: Double, total: Double): Double? {
        val ratio = when (total > 0) {
            true -> progress / total
            else -> null
        }
        return ratio?.clamp(0.0, 1.0)
    }

    override fun invoke(progress: Double, total: Double): Double? {
        return calculateRatio(progress, total)
    }
}
