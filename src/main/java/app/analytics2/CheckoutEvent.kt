/*
 * Turns one checkout step, together with the basket price and currency, into a tracking Target.
 * The sealed CheckoutStep carries the data specific to each step, and the target getter dispatches
 * on it so that each step maps to one call on CheckoutEvents or EventFactory. The error getter
 * exposes a throwable only for the error step.
 */
package app.analytics2

import app.event.Target
import app.tracking.CheckoutEvents
import app.tracking.EventFactory
import java.math.BigDecimal
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem

/**
 * Checkout event, tracked at each step of a checkout.
 */
data class CheckoutEvent(
    private val price: BigDecimal,
    private val currency: String,
    private val creditType: KivaProductType?,
    private val eventType: CheckoutStep
) : AnalyticsEvent {

    /**
     * Because the class is sealed, the when in target needs no else branch, and any new step must
     * get its own branch there.
     */
    sealed class CheckoutStep {
        /**
         * The optional fields default to null and are passed on as they are. Tax and shipping are
         * converted to Double only when present.
         */
        data class CheckoutComplete(val transactionId: String,
                                    val items: List<AnalyticsBasketItem>,
                                    val tax: BigDecimal? = null,
                                    val shipping: BigDecimal? = null,
                                    val affiliation: String? = null,
                                    val city: String? = null,
                                    val state: String? = null,
                                    val country: String? = null) : CheckoutStep()

        /**
         * target joins the item ids with commas, so items with ids "a" and "b" are sent as "a,b".
         */
        data class CheckoutBegin(val items: List<AnalyticsBasketItem>) : CheckoutStep()

        /**
         * The error may be null, in which case target reports "unknown_error" as the message.
         */
        data class CheckoutError(val error: Throwable?): CheckoutStep()

        /**
         * target sends step as it is, and id is not passed on.
         */
        data class CheckoutProgress(val step: String,
                                    val id: String): CheckoutStep()

        data class AddPaymentInfo(val processor: String): CheckoutStep()
    }

    override val target: Target
        get() {
            return when (eventType) {
                is CheckoutStep.CheckoutBegin -> CheckoutEvents.beginCheckout(total = price.toDouble(),
                                                                              itemIds = eventType.items.joinToString(",") { it.itemId })
                is CheckoutStep.CheckoutProgress -> CheckoutEvents.checkoutStep(step = eventType.step,
                                                                                totalValue = price.toDouble())
                is CheckoutStep.CheckoutComplete -> CheckoutEvents.createTransaction(orderId = eventType.transactionId,
                                                                                     totalValue = price.toDouble(),
                                                                                     items = eventType.items,
                                                                                     affiliation = eventType.affiliation,
                                                                                     taxValue = eventType.tax?.toDouble(),
                                                                                     shipping = eventType.shipping?.toDouble(),
                                                                                     city = eventType.city,
                                                                                     state = eventType.state,
                                                                                     country = eventType.country,
                                                                                     currency = currency)
                is CheckoutStep.CheckoutError -> EventFactory.errorEvent(error = "checkout_error", errorMessage = eventType.error?.message ?: "unknown_error")
                is CheckoutStep.AddPaymentInfo -> CheckoutEvents.addPaymentInfo(currency, total = price, processor = eventType.processor)
            }
        }

    /**
     * This is non-null only for CheckoutError with a throwable set; the safe cast gives null for
     * every other step.
     */
    override val error: Throwable?
        get() = (eventType as? CheckoutStep.CheckoutError)?.error
}
