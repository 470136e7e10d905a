package homedata

/**
 * Where a loan is on the map, in degrees.
 */
data class Geocode(
    val latitude: Double,
    val longitude: Double,
)
