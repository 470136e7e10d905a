/*
 * Immutable basket screen state: each remote call is kept as a b_2 field that defaults to s0_2,
 * and the helpers below read the Basket only when invoking basketRequest returns one. Since every
 * field is a val, callers change the state through copy.
 */
package app.basket

import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.BasketItem.Donation
import app.basket2.CreditInfo
import app.basket2.UserAccount
import app.checkout2.ValidationResult
import app.util.ifBothNonNull
import java.math.BigDecimal
import y4.b_2
import y4.i_2
import y4.p_2
import y4.s0_2

internal data class BasketViewState(
    val basketRequest: b_2<Basket> = s0_2,
    val donationRequest: b_2<BasketItem> = s0_2,
    val removeItemRequest: RemovalRequest = RemovalRequest(0, s0_2),
    val basketItemRequest: BasketItemRequest = BasketItemRequest(0, BigDecimal.ZERO, s0_2),
    val userState: b_2<UserAccount> = s0_2,
    val userName: String? = null,
    val totalAmount: String? = null,
    val isLoggedIn: Boolean = false,
    val checkoutResult: CheckoutResult = CheckoutResult.Idle,
    val showBasket: Boolean = false,
    val isEmpty: Boolean = true,
    val validation: ValidationResult = ValidationResult(false, "", 0L),
    val creditRequest: b_2<CreditInfo> = s0_2,
) : p_2 {

    /**
     * Returns the first item whose id matches, or null when there is no basket or no item matches.
     */
    fun findItem(itemId: Int): BasketItem? = basketRequest()?.items?.firstOrNull { it.id == itemId }

    /**
     * The basket's loan with this loan id, or null when the basket holds none.
     */
    fun findLoan(loanId: Int): BasketItem.Loan? = basketRequest()?.loans?.firstOrNull { it.id == loanId }

    /**
     * Combines loanReservationTotal with the amount of the first Donation item through
     * ifBothNonNull; if either is null, ifBothNonNull gets a null.
     */
    fun getTotals(): Pair<BigDecimal, BigDecimal>? {
        val lrTotal = basketRequest()?.loanReservationTotal
        val donation = basketRequest()?.items?.filterIsInstance(Donation::class.java)?.firstOrNull()
        return ifBothNonNull(lrTotal, donation) { total, don -> total to don.amount }
    }

    /**
     * True while basketRequest is an i_2, or while the item or removal request is an i_2 according
     * to the RequestLoading helpers.
     */
    fun isActionRequired() = basketRequest is i_2 ||
        basketItemRequest.isBasketItemLoading() ||
        removeItemRequest.isRemovalLoading()
}
