package app.geometry

/**
 * A point in 2D space.
 */
data class Point(
    val x: Float,
    val y: Float
)
