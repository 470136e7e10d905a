package app.explore

import app.analytics2.BasketItemEvent
import app.analytics2.BasketItemEvent.BasketItemEventType
import app.basket2.BasketItem
import org.lanralor.lending.core.analytics.EventManager

private const val TAG = "Explore"

/**
 * Reports the response of a quick-lend request: the item that went into the basket.
 */
fun EventManager.trackErrorResponse(item: BasketItem) =
    trackEvent(TAG, BasketItemEvent(BasketItemEventType.AddToBasket(item.toAnalyticsItem())))

/**
 * Reports a quick-lend request that failed.
 */
fun EventManager.trackException(error: Throwable) =
    trackEvent(TAG, BasketItemEvent(BasketItemEventType.BasketItemError(error)))
