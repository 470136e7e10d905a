/*
 * Pairs an endorser's nullable name with a nullable image URL.
 */
package app.basket2

data class Endorser(
    val name: String?,
    val imageUrl: String?
)
