package app.util

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

fun Double.clamp(lower: Double, upper: Double): Double {
    // If lower exceeds upper, the result is upper.
    return min(upper, max(this, lower))
}

fun Double?.orZero() = (this ?: 0.0)

// Rounds to one decimal place and appends a percent sign.
fun Double.formatTenths() = "${((this * 10.0).roundToInt() / 10.0)}%"

/**
 * No ×100 scaling; the value is already a percent: 12.3456 gives "12.35%".
 */
fun Double.formatPercent() = "${((this * 100.0).roundToInt() / 100.0)}%"
