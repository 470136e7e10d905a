/*
 * Declares the suspending checkout steps for one basket: two validation passes, checkout, payment
 * with a nonce, and fetching a client token. Each step returns its outcome wrapped in Result2.
 */
package app.checkout3

import app.basket2.CheckoutResponse
import app.basket2.ClientToken
import app.basket2.ValidationItem
import data.result.Result2

interface CheckoutRepository {
    suspend fun validatePreCheckout(basketId: String): Result2<List<ValidationItem>>
    suspend fun validateItemsAndCredits(basketId: String): Result2<List<ValidationItem>>
    suspend fun checkout(basketId: String): Result2<CheckoutResponse>
    /**
     * deviceData is optional, and amount travels as a String.
     */
    suspend fun payWithNonce(basketId: String, amount: String, nonce: String, deviceData: String?): Result2<CheckoutResponse>
    suspend fun fetchClientToken(): Result2<ClientToken>
}
