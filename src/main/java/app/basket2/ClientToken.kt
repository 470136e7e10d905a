package app.basket2

/**
 * The token that the payment sheet starts with, as the shop's API hands it out.
 */
data class ClientToken(
    val token: String,
)
