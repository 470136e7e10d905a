/*
 * Maps a basket id and one of three basket event kinds to a tracking target, and exposes the
 * failure for the error kind. Both getters branch on the same immutable eventType on each access,
 * so target and error are always derived from the same kind.
 */
package app.analytics2

import app.event.Target
import app.tracking.BasketEvents

data class BasketEvent(
    private val basketId: String,
    private val eventType: BasketEventType
) : AnalyticsEvent {
    sealed class BasketEventType {
        object ViewBasket : BasketEventType()
        object Checkout : BasketEventType()
        data class BasketError(val error: Throwable) : BasketEventType()
    }

    override val target: Target? get() = when (eventType) {
        is BasketEventType.ViewBasket -> {
            BasketEvents.createBasket(basketId)
        }
        is BasketEventType.Checkout -> {
            BasketEvents.resetBasket(basketId)
        }
        is BasketEventType.BasketError -> {
            // Errors produce no tracking target here; the failure is reported only through the
            // error property.
            null
        }
    }

    override val error: Throwable?
        get() = when (eventType) {
            is BasketEventType.ViewBasket,
            is BasketEventType.Checkout -> {
                null
            }
            is BasketEventType.BasketError -> {
                eventType.error
            }
        }
}
