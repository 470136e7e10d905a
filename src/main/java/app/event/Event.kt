/*
 * Defines the closed set of event payloads: a purchase with total and basket items, in-app message
 * opens and clicks by message id, and named custom events.
 */
package app.event

import java.math.BigDecimal
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem

sealed class Event {
    data class Purchase(
        val total: BigDecimal,
        val items: List<AnalyticsBasketItem>,
    ) : Event()

    data class InAppOpen(val messageId: String) : Event()
    data class InAppClick(val messageId: String, val urlClick: String) : Event()

    /**
     * dataFields defaults to null, not an empty map, and campaignId and templateId default to 0
     * when not given.
     */
    data class Custom(
        val eventName: String,
        val dataFields: Map<String, String>? = null,
        val campaignId: Int = 0,
        val templateId: Int = 0
    ) : Event()
}
