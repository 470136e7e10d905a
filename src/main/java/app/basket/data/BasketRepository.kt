/*
 * Declares suspend operations for reading and changing a basket keyed by a string basket id. They
 * cover fetching or creating a basket, adding and removing credits by type, reserving loans, and
 * updating a donation or tip amount.
 */
package app.basket.data

import api.schema.CreditType
import app.basket2.Basket
import app.basket2.BasketItem
import data.result.Result2
import java.math.BigDecimal

interface BasketRepository {
    suspend fun fetchBasket(basketId: String): Basket
    suspend fun createBasket(): String
    suspend fun addCreditByType(basketId: String, creditType: CreditType, redemptionCode: String?): Result2<Boolean?>
    suspend fun removeCreditByType(basketId: String, creditType: CreditType, creditId: Int?): Result2<Boolean?>
    suspend fun reserveLoan(id: Int, basketId: String): Int
    suspend fun reserveLoanWithDonation(id: Int, amount: BigDecimal, donation: Boolean, basketId: String): BasketItem
    suspend fun updateDonation(basketId: String, amount: BigDecimal, isTip: Boolean): BasketItem
}
