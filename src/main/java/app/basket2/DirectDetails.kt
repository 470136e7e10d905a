/*
 * Holds a name, description, purpose and an optional endorsement as plain strings.
 */
package app.basket2

data class DirectDetails(
    val name: String,
    val description: String,
    val purpose: String,
    val endorsement: String?
)
