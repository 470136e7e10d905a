/*
 * Computes the amount still missing: total minus progress, floored at zero and rounded to the
 * nearest whole number. For example, 100 and 40.4 give 60.
 */
package org.lanralor.lending.explore.epoxy

import kotlin.math.max
import kotlin.math.roundToLong

internal object ElapsedDaysCalculator : (Double, Double) -> Long? {
    private fun calculateElapsedDays(progress: Double, total: Double): Long? {
        val remaining = max(0.0, total - progress)
        return remaining.roundToLong()
    }

    override fun invoke(progress: Double, total: Double): Long? {
        return calculateElapsedDays(progress, total)
    }
}
