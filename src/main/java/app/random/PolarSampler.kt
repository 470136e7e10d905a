package app.random

import app.geometry.Point
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Used to generate random points in a polar coordinate system.
 */
class PolarSampler(
    private val random: Random
) {

    private var minAngle = 0.0
    private var maxAngle: Double? = null
    private var minRadius = 0f
    private var maxRadius: Float? = null
    var initialOffset = -1f
        private set
    private var baseWeight = 1f
    private var jitterFactor = 0.2f // up to +/- 20% variation in weight, i.e. between 0.8f to 1.2f

    /**
     * A null max angle returns minAngle without consuming a value from random.
     */
    fun nextAngle() = maxAngle?.let { max ->
        minAngle + (random.nextDouble() * (max - minAngle))
    } ?: minAngle

    /**
     * Generates a randomised weight with a small amount of "jitter" applied.
     */
    fun nextWeight(): Float {
        // (nextFloat() * 2 - 1) lies in [-1, 1), so a base of 1 and jitter of 0.2 give weights in
        // [0.8, 1.2).
        return baseWeight + jitterFactor * baseWeight * (random.nextFloat() * 2 - 1)
    }

    fun nextRadius() = maxRadius?.let { max ->
        minRadius + (max - minRadius) * random.nextFloat()
    } ?: minRadius

    /**
     * Get the next point in 2D space.
     */
    fun nextPoint(): Point {
        // Radius is drawn before angle, so reordering these calls changes the points produced from
        // a seeded Random.
        val radius = nextRadius()
        val angle = nextAngle()
        // The angle is taken as radians, as cos and sin expect.
        val x = cos(angle).toFloat() * radius
        val y = radius * sin(angle).toFloat()
        return Point(x, y)
    }

    /**
     * Set the maximum angle used for generating random angles in a polar coordinate system.
     *
     * Set to null for a constant angle.
     */
    fun setMaxAngle(maxAngle: Double?) {
        this.maxAngle = maxAngle
    }

    // Negative radii are clamped to zero
    fun setMaxRadius(maxRadius: Float?) {
        this.maxRadius = if (maxRadius != null && maxRadius < 0) 0f else maxRadius
    }

    fun setMinAngle(minAngle: Double) {
        this.minAngle = minAngle
    }

    // Negative radii are clamped to zero
    fun setMinRadius(minRadius: Float) {
        this.minRadius = if (minRadius < 0) 0f else minRadius
    }
}
