/*
 * Declares the basket and checkout operations used during payment, and extends AppContext. The
 * basket can be observed as a Flow or fetched, created and changed through suspend calls. Callers
 * can read basket ids, set the primary basket, manage credits and donations, and add or remove
 * loan items.
 */
package app.checkout2

import api.schema.CreditType
import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.CreditInfo
import app.context.AppContext
import data.result.Result2
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface BasketPaymentApi : AppContext {

    fun isCheckoutEnabled(): Boolean

    /**
     * Each emission is a Result2, so a failure arrives as a value in the stream.
     */
    fun observeBasket(): Flow<Result2<Basket>>

    /**
     * Nullable, unlike fetchBasketSummary and fetchBasketWithId, which always return a Basket.
     */
    suspend fun getBasketState(): Basket?

    suspend fun fetchBasket(basketId: String)

    suspend fun fetchBasketSummary(basketId: String): Basket

    suspend fun getCheckoutToken(): String

    /**
     * Both optional arguments default to null, so callers may pass only the credit type.
     */
    suspend fun addCreditByType(creditType: CreditType, redemptionCode: String? = null, basketId: String? = null): CreditInfo

    suspend fun removeCreditByType(creditType: CreditType, creditId: Int? = null, basketId: String? = null): CreditInfo

    suspend fun updateDonationItem(amount: BigDecimal, isTip: Boolean = true, basketId: String? = null): BasketItem

    suspend fun updateItemAmount(id: Int, amount: BigDecimal): BasketItem

    suspend fun getCurrentBasketId(): String

    /**
     * Returns a nullable count.
     */
    suspend fun getItemQuantity(id: Int): Int?

    suspend fun createAndFetchNewBasket(): Basket

    suspend fun setPrimaryBasketId(basketId: String)

    suspend fun fetchBasketWithId(basketId: String): Basket

    suspend fun fetchOrCreatePrimaryBasket(): Basket

    suspend fun getOrCreatePrimaryBasketId(): String

    suspend fun createUpdateBasketItem(loanId: Int, amount: BigDecimal): BasketItem

    suspend fun createNewBasket(): String

    /** Returns the id of the loan taken out of the basket. */
    suspend fun removeBasketItem(loanId: Int): Int
}
