/*
 * Draws independent random X and Y values, each uniform between its minimum and an optional
 * maximum, or fixed at the minimum while no maximum is set.
 */
package app.random

import java.util.Random

class RangeSampler(
    private val random: Random
) {

    private var minX = 0f
    private var maxX: Float? = null
    private var minY = 0f
    private var maxY: Float? = null

    fun setXRange(min: Float, max: Float?) {
        minX = min
        maxX = max
    }

    fun setYRange(min: Float, max: Float?) {
        minY = min
        maxY = max
    }

    fun nextX(): Float {
        // A null maximum gives a constant min; for example, min 2, max 6 and nextFloat 0.5 give
        // 0.5 × 4 + 2 = 4.
        val max = maxX ?: return minX
        return random.nextFloat() * (max - minX) + minX
    }

    fun nextY(): Float {
        val max = maxY ?: return minY
        return random.nextFloat() * (max - minY) + minY
    }
}
