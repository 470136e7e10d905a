/*
 * Checkout outcome: either Idle, or a Success carrying a CheckoutBundle.
 */
package app.basket

import org.lanralor.lending.navigation.bundles.CheckoutBundle

internal sealed class CheckoutResult {
    object Idle : CheckoutResult()
    data class Success(val bundle: CheckoutBundle) : CheckoutResult()
}
