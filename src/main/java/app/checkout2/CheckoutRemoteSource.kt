/*
 * Remote checkout operations that return Result2, so a failure comes back as a value. Every call
 * except fetchPaymentOptions is scoped to a basket id.
 */
package app.checkout2

import app.basket2.CheckoutResponse
import app.basket2.ClientToken
import data.result.Result2

interface CheckoutRemoteSource {
    suspend fun fetchCheckoutResult(basketId: String): Result2<CheckoutResult>
    suspend fun fetchPaymentOptions(): Result2<ClientToken>
    suspend fun fetchCreditResult(basketId: String): Result2<CheckoutResponse>
    suspend fun submitBraintreePayment(basketId: String, amount: String, nonce: String, deviceData: String?): Result2<CheckoutResponse>
    suspend fun retryCheckout(basketId: String): Result2<CheckoutResult>
}
