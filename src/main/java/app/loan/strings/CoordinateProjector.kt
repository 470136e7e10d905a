/*
 * Maps a latitude and longitude in degrees to planar x/y values. project checks the ranges, gets x
 * and y factors for the absolute latitude from interpolateAtLatitude, shifts the longitude by a
 * fixed meridian offset, folds it back with wrapLongitude, and scales both results by fixed
 * constants. A missing or out-of-range input gives null instead of a coordinate.
 */
package app.loan.strings

import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sign

class CoordinateProjector {

    data class EuclideanCoordinate(val x: Double, val y: Double)

    /**
     * Returns null when either input is null or outside ±90 and ±180. The table lookup uses
     * |latitude|, so the sign is put back afterwards.
     */
    fun project(latitudeDegs: Double?, longitudeDegs: Double?): EuclideanCoordinate? {
        if (latitudeDegs == null || latitudeDegs !in -90.0..90.0) return null
        if (longitudeDegs == null || longitudeDegs !in -180.0..180.0) return null

        val yToXRatio = interpolateAtLatitude(latitudeDegs.absoluteValue) ?: return null

        val mapXContributionAtUnitResolution = 0.3182625
        val mapYContributionAtUnitResolution = 0.5071125000000001

        val longitudeRads: Double = longitudeDegs / 180.0 * PI
        val centralMeridianRads = 0.17453292519943295
        val deltaLongitudeRads = longitudeRads - centralMeridianRads

        val easting = mapXContributionAtUnitResolution * yToXRatio.first * wrapLongitude(deltaLongitudeRads)
        /**
         * The table's y value is multiplied by sign(latitude), so southern latitudes mirror
         * northern ones and the equator gives northing 0.
         */
        val northing = mapYContributionAtUnitResolution * yToXRatio.second * sign(latitudeDegs)

        return EuclideanCoordinate(easting, northing)
    }

    /**
     * Folds an angle outside ±π back the short way round, which is the same as subtracting 2π from
     * positive input: 3.5 becomes -(2π − 3.5) ≈ -2.783. Values within ±π come back unchanged.
     */
    fun wrapLongitude(longitudeRads: Double): Double {
        val wrapBoundary = PI
        val cycleSizeRads = 2 * PI

        return if (longitudeRads.absoluteValue > wrapBoundary) {
            -sign(longitudeRads) * (cycleSizeRads - longitudeRads.absoluteValue)
        } else longitudeRads
    }

    /**
     * Expects a non-negative latitude and interpolates both factors between the 5° rows around it.
     * For 42°, lower is 40, upper is 45 and fraction is 2, so x = 0.9216 + 2·(0.8962 − 0.9216)/5 ≈
     * 0.9114.
     */
    private fun interpolateAtLatitude(latitudeDegs: Double): Pair<Double, Double>? {
        val keyStepSizeDegs = 5.0
        val pointsPerPault = 18
        val indexRoundDown = floor(latitudeDegs / keyStepSizeDegs)

        val lowerYToX = ((indexRoundDown * keyStepSizeDegs).toInt())
        // Caps the upper key at pointsPerPault × 5 = 90, so 90° never looks past the last row.
        val upperYToX = min(lowerYToX + keyStepSizeDegs.toInt(), pointsPerPault * keyStepSizeDegs.toInt())

        // At 90° both keys are 90, so the row is returned directly and there is no division by a
        // zero span.
        if (lowerYToX == upperYToX) return latitudeTable[lowerYToX]

        val lowerPair = latitudeTable[lowerYToX] ?: return null
        val (lowerX, lowerY) = lowerPair
        val upperPair = latitudeTable[upperYToX] ?: return null
        val (upperX, upperY) = upperPair

        val fraction = latitudeDegs - lowerYToX
        val upperRangeSpan = (upperYToX - lowerYToX).toDouble()
        val tableKeyScale = (upperX - lowerX) / upperRangeSpan

        return lowerX + fraction * tableKeyScale to
                (lowerY + fraction * ((upperY - lowerY) / upperRangeSpan))
    }

    // Latitude in degrees (5° steps) to (x scale factor, y value); values in between are interpolated
    private val latitudeTable: Map<Int, Pair<Double, Double>> = mapOf(
        0 to (1.0000 to 0.0000),
        5 to (0.9986 to 0.0620),
        10 to (0.9954 to 0.1240),
        15 to (0.9900 to 0.1860),
        20 to (0.9822 to 0.2480),
        25 to (0.9730 to 0.3100),
        30 to (0.9600 to 0.3720),
        35 to (0.9427 to 0.4340),
        40 to (0.9216 to 0.4958),
        45 to (0.8962 to 0.5571),
        50 to (0.8679 to 0.6176),
        55 to (0.8350 to 0.6769),
        60 to (0.7986 to 0.7346),
        65 to (0.7597 to 0.7903),
        70 to (0.7186 to 0.8435),
        75 to (0.6732 to 0.8936),
        80 to (0.6213 to 0.9394),
        85 to (0.5722 to 0.9761),
        90 to (0.5322 to 1.0000),
    )
}
