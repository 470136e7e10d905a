/*
 * The two checkout request kinds: a Braintree payment with a nonce, or a basket-only credit
 * request.
 */
package app.checkout2

sealed class CheckoutRequest {
    data class BraintreeRequest(
        val basketId: String,
        val amount: String,
        val nonce: String,
        val deviceData: String?
    ) : CheckoutRequest()

    data class CreditRequest(
        val basketId: String
    ) : CheckoutRequest()
}
