package app.basket2

import java.math.BigDecimal
import java.util.Date
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem
import org.lanralor.lending.core.analytics.events.AnalyticsCommerceItemType

/**
 * Represents an item in a lending basket.
 *
 * This sealed class hierarchy defines the different types of items
 * that can be present in a user's lending basket.
 */
sealed class BasketItem {
    /**
     * Unique identifier for the basket item.
     */
    abstract val id: Int

    /**
     * Monetary amount associated with this item.
     */
    abstract val amount: BigDecimal

    /**
     * Each subtype maps itself to a single analytics entry with quantity 1 and currency fixed to
     * USD.
     */
    abstract fun toAnalyticsItem(): AnalyticsBasketItem

    /**
     * Represents a loan in the user's basket.
     *
     * @property id The unique identifier of the loan.
     * @property amount The loan amount.
     * @property name The name of the loan.
     * @property country The country where the loan is taking place.
     * @property imageUrl URL of the loan's image.
     * @property remainingValue Amount still needed to fully fund the loan.
     * @property expiryTime When the loan reservation expires.
     * @property partnerName Name of the facilitating partner.
     */
    data class Loan(
        override val id: Int,
        override val amount: BigDecimal,
        val name: String,
        val country: String,
        val imageUrl: String,
        val remainingValue: BigDecimal,
        val expiryTime: Date,
        val partnerName: String?,
    ) : BasketItem() {
        /**
         * The loan's country becomes the analytics category, so entries can be grouped by country.
         */
        override fun toAnalyticsItem(): AnalyticsBasketItem {
            return AnalyticsBasketItem(
                itemId = id.toString(),
                itemName = name,
                type = AnalyticsCommerceItemType.LOAN,
                price = amount,
                currency = "USD",
                quantity = 1,
                countryCode = country
            )
        }
    }

    /**
     * Represents a donation in the user's basket.
     *
     * @property id The unique identifier of the donation.
     * @property amount The donation amount.
     */
    data class Donation(
        override val id: Int,
        override val amount: BigDecimal,
    ) : BasketItem() {
        /**
         * A donation has no name or category of its own, so the type's value string is used as its
         * name.
         */
        override fun toAnalyticsItem(): AnalyticsBasketItem {
            return AnalyticsBasketItem(
                itemId = id.toString(),
                itemName = AnalyticsCommerceItemType.DONATION.value,
                type = AnalyticsCommerceItemType.DONATION,
                price = amount,
                currency = "USD",
                quantity = 1
            )
        }
    }
}
