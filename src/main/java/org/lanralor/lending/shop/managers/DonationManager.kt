/*
 * Manages the donation line and the kiva_credit credit on a checkout basket by delegating to
 * ShopManager. Each operation resolves a basket id from the given basket, falling back to the
 * checkout token, then makes one or two ShopManager calls. Most return a freshly fetched basket
 * summary rather than the passed-in basket. useKivaCredit is passed as isTip on every donation
 * update.
 */
package org.lanralor.lending.shop.managers

import api.schema.CreditType
import app.basket2.Basket
import app.basket2.CreditInfo
import app.checkout.CheckoutCredit
import app.util.orZero
import java.math.BigDecimal

class DonationManager(private val shopManager: ShopManager) {
    private var useKivaCredit = false

    suspend fun updateAmount(amount: CheckoutCredit, basket: Basket?): Basket {
        val currentBasket = basket ?: shopManager.getBasketState()
        return when (amount) {
            is CheckoutCredit.Fixed -> updateAmount(amount.donation, currentBasket)
            // Donates the basket's kivaCreditToUse, or zero when the basket state is null; the
            // BigDecimal overload then falls back to the checkout token for the id.
            CheckoutCredit.KivaCredit -> updateAmount(currentBasket?.kivaCreditToUse.orZero(), currentBasket)
        }
    }

    /**
     * Creates a Basket for the checkout token, sets its donation from initialAmount and returns the
     * resulting basket summary. If initialAmount is null, the basket summary is returned unchanged.
     */
    suspend fun createBasket(initialAmount: CheckoutCredit?): Basket {
        val token = shopManager.getCheckoutToken()
        return when (initialAmount) {
            null -> shopManager.fetchBasketSummary(token)
            is CheckoutCredit.Fixed -> {
                shopManager.updateDonationItem(amount = initialAmount.donation, isTip = useKivaCredit, basketId = token)
                shopManager.fetchBasketSummary(token)
            }
            CheckoutCredit.KivaCredit -> {
                // The summary is fetched first to learn kivaCreditToUse and basketId, then fetched
                // again after the update so the result shows the new donation.
                shopManager.fetchBasketSummary(token).let { basket ->
                    shopManager.updateDonationItem(amount = basket.kivaCreditToUse, isTip = useKivaCredit, basketId = basket.basketId)
                    shopManager.fetchBasketSummary(basket.basketId)
                }
            }
        }
    }

    suspend fun updateAmount(amount: BigDecimal, basket: Basket?): Basket {
        val basketId = basket?.basketId ?: shopManager.getCheckoutToken()
        shopManager.updateDonationItem(amount, useKivaCredit, basketId)
        return shopManager.fetchBasketSummary(basketId)
    }

    /**
     * Returns the CreditInfo from adding the credit without refetching the basket;
     * applyKivaCreditForBasket returns the refreshed summary instead.
     */
    suspend fun applyKivaCredit(
        basket: Basket?
    ): CreditInfo {
        return shopManager.addCreditByType(CreditType.kiva_credit, basketId = basket?.basketId ?: shopManager.getCheckoutToken())
    }

    suspend fun applyKivaCreditForBasket(
        basket: Basket?
    ): Basket {
        val basketId = basket?.basketId ?: shopManager.getCheckoutToken()
        shopManager.addCreditByType(CreditType.kiva_credit, basketId = basketId)
        return shopManager.fetchBasketSummary(basketId)
    }

    /**
     * Mirrors applyKivaCredit: returns the CreditInfo from the removal, while
     * removeKivaCreditForBasket refetches the summary.
     */
    suspend fun removeKivaCredit(basket: Basket?): CreditInfo {
        return shopManager.removeCreditByType(CreditType.kiva_credit, basketId = basket?.basketId ?: shopManager.getCheckoutToken())
    }

    suspend fun removeKivaCreditForBasket(
        basket: Basket?
    ): Basket {
        val basketId = basket?.basketId ?: shopManager.getCheckoutToken()
        shopManager.removeCreditByType(CreditType.kiva_credit, basketId = basketId)
        return shopManager.fetchBasketSummary(basketId)
    }
}
