package app.basket2

/**
 * A point on the map, in degrees. Read through [latitude] and [longitude], latitude first.
 */
data class GeoPoint(
    private val latitude: Double,
    private val longitude: Double,
) {
    fun latitude(): Double = latitude

    fun longitude(): Double = longitude
}
