/*
 * API error that carries the fixed code for the anonymous basket limit.
 */
package app.errors

class AnonymousBasketLimitError(message: String) : ApiError(message, "reached_anonymous_basket_limit")
