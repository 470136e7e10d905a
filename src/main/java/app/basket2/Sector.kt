package app.basket2

/**
 * Represents a business sector classification.
 *
 * @property id Unique identifier of the sector.
 * @property name Name of the sector.
 */
data class Sector(
    val id: Int,
    val name: String,
)
