/*
 * Turns the results of the checkout and validation mutations into ValidationItem lists and
 * CheckoutResponse values. Both validation mappers work the same way: null entries are skipped, a
 * missing list gives an empty list, and an entry counts as successful only when its success field
 * is true.
 */
package app.network.extensions

import app.basket2.CheckoutResponse
import app.basket2.ValidationItem
import org.lanralor.lending.network.queries.CheckoutMutation
import org.lanralor.lending.network.queries.PaymentWithNonceMutation
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

// Extension for ValidateItemsAndCreditsMutation.Data
fun ValidateItemsAndCreditsMutation.Data.toValidatedItemsAndCredits(): List<ValidationItem> {
    return this.shop?.validateItemsAndCredits?.mapNotNull { it?.toValidationItem() } ?: emptyList()
}

// Extension for ValidatePreCheckoutMutation.Data
fun ValidatePreCheckoutMutation.Data.toValidatedPreCheckout(): List<ValidationItem> {
    return this.shop?.validatePreCheckout?.mapNotNull { it?.toPreCheckoutItem() } ?: emptyList()
}

// Extension for CheckoutMutation.Data
fun CheckoutMutation.Data.toCheckoutResult(): CheckoutResponse? {
    // A missing shop or checkout value gives null; otherwise the value is converted with toInt()
    // and wrapped.
    return this.shop?.checkout?.let { CheckoutResponse(it.toInt()) }
}

// Extension for PaymentWithNonceMutation.Data
fun PaymentWithNonceMutation.Data.toPaymentResult(): CheckoutResponse? {
    // Works like toCheckoutResult, but reads the combined nonce payment, deposit and checkout
    // result.
    return this.shop?.doNoncePaymentDepositAndCheckout?.let { CheckoutResponse(it.toInt()) }
}

// Utility function to convert a ValidateItemsAndCredit to a ValidationItem
private fun ValidateItemsAndCreditsMutation.ValidateItemsAndCredit.toValidationItem(): ValidationItem {
    // The check success == true turns a null success into false; error and value are passed
    // through as they are.
    return ValidationItem(
        success = this.success == true,
        error = this.error,
        value = this.value
    )
}

private fun ValidatePreCheckoutMutation.ValidatePreCheckout.toPreCheckoutItem(): ValidationItem {
    // Mirrors toValidationItem for the pre-checkout validation entries.
    return ValidationItem(
        success = this.success == true,
        error = this.error,
        value = this.value
    )
}
