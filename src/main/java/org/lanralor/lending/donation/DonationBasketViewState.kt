/*
 * Holds the donation basket screen's Mavericks state: the donation credit, the basket request, any
 * checkout result, preset amounts and extra space in pixels. Derived getters read the loaded
 * basket and pass missing amounts through orZero.
 */
package org.lanralor.lending.donation

import app.basket2.Basket
import app.checkout.CheckoutCredit
import app.util.isNotZero
import app.util.orZero
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.math.BigDecimal
import org.lanralor.lending.navigation.bundles.CheckoutBundle

data class DonationBasketViewState(
    val donation: CheckoutCredit? = null,
    val basketRequest: Async<Basket> = Uninitialized,
    val checkoutResult: CheckoutBundle? = null,
    val presetAmounts: List<BigDecimal> = emptyList(),
    val extraSpaceInPx: Int? = null,

    val applyingKivaCredit: Boolean = false,
) : MavericksState {
    /**
     * Null until the request carries a basket value.
     */
    val basketResult: Basket? get() = basketRequest()

    val donationAmount get() = basketResult?.donationTotal.orZero()
    /**
     * False only while loading with no basket yet; Uninitialized, success, failure, or loading
     * with a kept basket count as ready.
     */
    val isBasketReady get() = basketRequest !is Loading || basketResult != null

    /**
     * These four read basket fields under other names: applied from kivaCreditAppliedTotal, total
     * from kivaCreditRemaining, remaining from kivaCreditToUse, balance from depositNeeded.
     */
    val kivaCreditApplied get() = basketResult?.kivaCreditAppliedTotal.orZero()
    val kivaCreditTotal get() = basketResult?.kivaCreditRemaining.orZero()
    val kivaCreditRemaining get() = basketResult?.kivaCreditToUse.orZero()
    val kivaCreditBalance get() = basketResult?.depositNeeded.orZero()
    val hasKivaCredit get() = kivaCreditApplied.isNotZero || kivaCreditTotal.isNotZero
}
