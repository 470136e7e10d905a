/*
 * Declares one mapping from a Braintree checkout request to another Braintree request.
 */
package app.checkout2

interface BraintreeRequestTransformer {
    fun transform(checkoutRequest: CheckoutRequest.BraintreeRequest): CheckoutRequest.BraintreeRequest
}
