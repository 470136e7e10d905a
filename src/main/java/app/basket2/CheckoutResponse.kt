/*
 * Carries the integer id returned from a checkout.
 */
package app.basket2

data class CheckoutResponse(
    val id: Int
)
