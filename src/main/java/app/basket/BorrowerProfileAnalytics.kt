/*
 * Reports successful basket additions and their failures to an EventManager, each tagged
 * "BorrowerProfile". The public log functions only delegate to private senders, which wrap the
 * item or the error in a BasketItemEvent.
 */
package app.basket

import app.analytics2.BasketItemEvent
import app.analytics2.BasketItemEvent.BasketItemEventType.AddToBasket
import app.analytics2.BasketItemEvent.BasketItemEventType.BasketItemError
import app.basket2.BasketItem
import org.lanralor.lending.core.analytics.EventManager

fun logSuccess(
    eventManager: EventManager,
    basketItem: BasketItem,
) = sendSuccess(eventManager, basketItem)

fun logFailure(
    eventManager: EventManager,
    e: Throwable,
) = sendFailure(eventManager, e)

private fun sendSuccess(
    eventManager: EventManager,
    basketItem: BasketItem,
) {
    // The item is converted with toAnalyticsItem before it is wrapped as an AddToBasket event.
    eventManager.trackEvent(
        "BorrowerProfile",
        BasketItemEvent(
            eventType = AddToBasket(
                basketItem.toAnalyticsItem()
            ),
        )
    )
}

private fun sendFailure(eventManager: EventManager, e: Throwable) {
    eventManager.trackEvent(
        "BorrowerProfile",
        BasketItemEvent(
            eventType = BasketItemError(e)
        )
    )
}
