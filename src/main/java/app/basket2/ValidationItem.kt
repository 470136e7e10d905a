/*
 * Reports one validation outcome with an optional error message and value.
 */
package app.basket2

data class ValidationItem(
    val success: Boolean,
    val error: String?,
    val value: String?,
)
