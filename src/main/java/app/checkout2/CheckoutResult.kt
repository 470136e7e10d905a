/*
 * Checkout outcome: success, authentication required, or an error holding the validation items.
 */
package app.checkout2

import app.basket2.ValidationItem

sealed class CheckoutResult {
    object Success : CheckoutResult()

    object AuthenticationRequired : CheckoutResult()

    data class Error(val errors: List<ValidationItem>) : CheckoutResult()
}
