/*
 * Turns an add, remove or update of a single basket item, or a failure, into a tracking target.
 * The item cases pass the item's id and its price converted to Double to the matching BasketEvents
 * call. The failure case builds an error event named basket_item_error from the throwable's
 * message and also hands the throwable back through error, so callers can read the failure from
 * either property.
 */
package app.analytics2

import app.event.Target
import app.tracking.BasketEvents
import app.tracking.EventFactory
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem

data class BasketItemEvent(
    private val eventType: BasketItemEventType
) : AnalyticsEvent {
    sealed class BasketItemEventType {
        data class AddToBasket(val item: AnalyticsBasketItem) : BasketItemEventType()
        data class RemoveFromBasket(val item: AnalyticsBasketItem) : BasketItemEventType()
        data class UpdateInBasket(val item: AnalyticsBasketItem) : BasketItemEventType()
        data class BasketItemError(val error: Throwable) : BasketItemEventType()
    }

    override val target: Target? get() = when (eventType) {
        is BasketItemEventType.AddToBasket -> {
            BasketEvents.addToBasket(
                eventType.item.itemId,
                eventType.item.price.toDouble()
            )
        }
        is BasketItemEventType.RemoveFromBasket -> {
            BasketEvents.removeFromBasket(
                eventType.item.itemId,
                eventType.item.price.toDouble()
            )
        }
        is BasketItemEventType.UpdateInBasket -> {
            BasketEvents.updateItemInBasket(
                eventType.item.itemId,
                eventType.item.price.toDouble()
            )
        }
        is BasketItemEventType.BasketItemError -> {
            // The throwable's message may be null, and that null is passed on as is.
            EventFactory.errorEvent("basket_item_error", eventType.error.message)
        }
    }

    /**
     * Non-null only for BasketItemError, so callers can tell failures apart without inspecting the
     * target.
     */
    override val error: Throwable?
        get() = when (eventType) {
            is BasketItemEventType.AddToBasket,
            is BasketItemEventType.RemoveFromBasket,
            is BasketItemEventType.UpdateInBasket -> {
                null
            }
            is BasketItemEventType.BasketItemError -> {
                eventType.error
            }
        }
}
