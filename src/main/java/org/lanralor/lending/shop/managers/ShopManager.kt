/*
 * Runs checkout for a basket and then empties it, while passing the basket and checkout interfaces
 * through to the two injected sources by delegation. `checkout` picks a path by request type.
 * Credit requests go straight to `fetchCreditResult`. Braintree requests are first reshaped by the
 * transformer and then submitted as a payment. Either path calls `clear()` only when the result is
 * `Result2.Success`. `validateBasket` calls `retryCheckout` on the main dispatcher.
 */
package org.lanralor.lending.shop.managers

import app.basket2.CheckoutResponse
import app.callbacks.Clearable
import app.checkout2.BasketPaymentApi
import app.checkout2.BraintreeRequestTransformer
import app.checkout2.CheckoutRemoteSource
import app.checkout2.CheckoutRequest
import app.checkout2.CheckoutResult
import app.coroutines2.DispatcherProvider
import kotlinx.coroutines.withContext
import data.result.Result2

class ShopManager(
    private val basketManaging: BasketPaymentApi,
    private val checkoutManaging: CheckoutRemoteSource,
    private val requestAdapting: BraintreeRequestTransformer,
    private val dispatcherProvider: DispatcherProvider
) : BasketPaymentApi by basketManaging,
    CheckoutRemoteSource by checkoutManaging,
    Clearable {

    override fun clear() {
        clearBasket()
    }

    suspend fun checkout(checkoutRequest: CheckoutRequest): Result2<CheckoutResponse> {
        // The `when` has no else branch, so any new `CheckoutRequest` subtype needs its own branch
        // here.
        return when (checkoutRequest) {
            is CheckoutRequest.BraintreeRequest -> checkoutWithPayment(checkoutRequest)
            is CheckoutRequest.CreditRequest -> checkoutWithCredit(checkoutRequest)
        }
    }

    private suspend fun checkoutWithCredit(checkoutRequest: CheckoutRequest.CreditRequest): Result2<CheckoutResponse> {
        // Any non-success result is returned unchanged and leaves the basket as it was.
        return checkoutManaging.fetchCreditResult(checkoutRequest.basketId).also {
            if (it is Result2.Success) clear()
        }
    }

    private suspend fun checkoutWithPayment(checkoutRequest: CheckoutRequest.BraintreeRequest): Result2<CheckoutResponse> {
        // The four submitted fields are read from the transformed request, not from the incoming
        // one.
        val request = requestAdapting.transform(checkoutRequest)
        return checkoutManaging.submitBraintreePayment(
            request.basketId,
            request.amount,
            request.nonce,
            request.deviceData
        ).also {
            if (it is Result2.Success) clear()
        }
    }

    /**
     * A null `basketId` falls back to `getCurrentBasketId()`, which is evaluated inside the
     * main-dispatcher context.
     */
    suspend fun validateBasket(basketId: String?): Result2<CheckoutResult> = withContext(dispatcherProvider.mainDispatcher) {
        checkoutManaging.retryCheckout(basketId ?: getCurrentBasketId())
    }
}
