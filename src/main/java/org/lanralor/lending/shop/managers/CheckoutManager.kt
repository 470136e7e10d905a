/*
 * Implements CheckoutRemoteSource by delegating each call to CheckoutRepository. In the two
 * validation calls, Success is mapped to a CheckoutResult, while Partial and Failure both become a
 * Failure carrying the result's error. The payment, credit checkout and client-token calls return
 * the repository's result unchanged.
 */
package org.lanralor.lending.shop.managers

import app.basket2.CheckoutResponse
import app.basket2.ClientToken
import app.checkout2.CheckoutRemoteSource
import app.checkout2.CheckoutResult
import app.checkout2.mapToCheckoutResult
import app.checkout3.CheckoutRepository
import data.result.Result2

class CheckoutManager(
    private val checkoutService: CheckoutRepository
) : CheckoutRemoteSource {
    override suspend fun fetchCheckoutResult(basketId: String): Result2<CheckoutResult> {
        // Validates the basket before checkout. A Partial result is treated as a failure, so
        // callers get either a mapped result or an error, never partial data.
        return when (val result = checkoutService.validatePreCheckout(basketId)) {
            is Result2.Success -> result.mapToCheckoutResult()
            is Result2.Partial -> {
                val error = result.error
                Result2.Failure(error)
            }
            is Result2.Failure -> Result2.Failure(result.error)
        }
    }

    override suspend fun retryCheckout(basketId: String): Result2<CheckoutResult> {
        // Uses the same mapping as fetchCheckoutResult, but validates the items and credits
        // instead of running the pre-checkout step.
        return when (val result = checkoutService.validateItemsAndCredits(basketId)) {
            is Result2.Success -> result.mapToCheckoutResult()
            is Result2.Partial -> Result2.Failure(result.error)
            is Result2.Failure -> Result2.Failure(result.error)
        }
    }

    override suspend fun submitBraintreePayment(
        basketId: String,
        amount: String,
        nonce: String,
        deviceData: String?
    ): Result2<CheckoutResponse> {
        // deviceData may be null and is passed to payWithNonce as it is.
        return checkoutService.payWithNonce(basketId, amount, nonce, deviceData)
    }

    override suspend fun fetchCreditResult(basketId: String): Result2<CheckoutResponse> {
        return checkoutService.checkout(basketId)
    }

    override suspend fun fetchPaymentOptions(): Result2<ClientToken> {
        return checkoutService.fetchClientToken()
    }
}
