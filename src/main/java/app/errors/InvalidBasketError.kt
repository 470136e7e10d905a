/*
 * Error for a bad or missing basket, always with the invalid-basket code.
 */
package app.errors

open class InvalidBasketError(override val message: String) : ApiError(message, "shop.invalidBasketId")
