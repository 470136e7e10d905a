package app.belvevia

import java.math.BigDecimal
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem
import org.lanralor.lending.core.analytics.events.AnalyticsCommerceItemType

data class SolbeViaItem(
    val id: Int,
    val name: String,
    val imageUrl: String,
    // how much is left on the loan
    val amountRemaining: BigDecimal,
    // the current price in the user's basket
    val price: BigDecimal,
    // the new price the user has requested (null if no request has been made)
    val requestedPrice: BigDecimal?,
    val isLoading: Boolean,
    val isRemoving: Boolean,
    val errorMessage: String?
) {
    /**
     * newPrice, when given, replaces price, for example to report a changed amount. Quantity is
     * always 1 and currency always USD.
     */
    fun toAnalyticsItem(newPrice: BigDecimal? = null): AnalyticsBasketItem {
        return AnalyticsBasketItem(
            id.toString(),
            name,
            AnalyticsCommerceItemType.LOAN,
            newPrice ?: price, "USD",
            1
        )
    }
}
