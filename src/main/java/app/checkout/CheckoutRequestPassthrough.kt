/*
 * Satisfies BraintreeRequestTransformer by returning the given Braintree request unchanged, so it
 * can be used wherever a transformer is required without altering anything.
 */
package app.checkout

import app.checkout2.BraintreeRequestTransformer
import app.checkout2.CheckoutRequest
import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * A [BraintreeRequestTransformer] that does not actually transform the request
 */
class CheckoutRequestPassthrough(
    private val prefsManager: PreferencesManager
) : BraintreeRequestTransformer {

    override fun transform(checkoutRequest: CheckoutRequest.BraintreeRequest): CheckoutRequest.BraintreeRequest = checkoutRequest
}
