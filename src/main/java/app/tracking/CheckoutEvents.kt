/*
 * Builds checkout analytics events. Most go through EventFactory.buildEvent under the lend
 * category. createTransaction instead wraps an f_2 built from the order id, the total and the
 * basket items converted by mapItems. It then applies each optional order detail only when that
 * detail is non-null.
 */
package app.tracking

import java.math.BigDecimal

import app.event.Target

import ei.f_2
import ei.g_2

import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem

object CheckoutEvents {

    /**
     * Converts each basket item one to one, passing the sku, the price converted from BigDecimal
     * to Double, and the quantity, then the name, the currency and the type's value.
     */
    private fun mapItems(items: List<AnalyticsBasketItem>): List<g_2> {
        return items.map {
            g_2(it.sku, it.price.toDouble(), it.quantity)
                .m(it.itemName)
                .l(it.currency)
                .k(it.type.value)
        }
    }

    /**
     * The BigDecimal total becomes a Double for value; the currency goes in prop and the processor
     * in label.
     */
    fun addPaymentInfo(currency: String, total: BigDecimal, processor: String) = EventFactory.buildEvent(
        category = "lend",
        action = "add_payment_info",
        prop = currency,
        value = total.toDouble(),
        label = processor,
    )

    fun beginCheckout(total: Double, itemIds: String) = EventFactory.buildEvent(
        category = "lend",
        action = "checkout_begin",
        prop = itemIds,
        value = total,
    )

    fun createTransaction(
        orderId: String,
        totalValue: Double,
        items: List<AnalyticsBasketItem>,
        affiliation: String?,
        taxValue: Double?,
        shipping: Double?,
        city: String?,
        state: String?,
        country: String?,
        currency: String?,
    ): Target = Target.Analytics(
        f_2(orderId, totalValue, mapItems(items)).apply {
            // Each null argument is skipped, so its call is never made.
            affiliation?.let { k(it) }
            taxValue?.let { q(it) }
            shipping?.let { o(it) }
            city?.let { l(it) }
            state?.let { p(it) }
            country?.let { m(it) }
            currency?.let { n(it) }
        }
    )

    fun checkoutStep(step: String, totalValue: Double) = EventFactory.buildEvent(
        category = "lend",
        action = "checkout_step",
        prop = step,
        value = totalValue,
    )
}
