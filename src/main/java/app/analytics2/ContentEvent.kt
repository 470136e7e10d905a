/*
 * Maps a content id and an item type to a list-tracking Target chosen by the kind of event. The
 * type defaults to LOAN.
 */
package app.analytics2

import app.event.Target
import app.tracking.ListEvents
import org.lanralor.lending.core.analytics.events.AnalyticsCommerceItemType

/**
 * Content event: share or view list.
 */
data class ContentEvent(
    private val id: String,
    private val type: AnalyticsCommerceItemType = AnalyticsCommerceItemType.LOAN,
    private val eventType: ContentEventType
) : AnalyticsEvent {

    sealed class ContentEventType {
        /**
         * Both id and method are passed to the share call.
         */
        data class Share(val method: String) : ContentEventType()
        /**
         * itemName and countryCode are not used by target; ViewList sends only the id and the
         * type's value.
         */
        data class ViewList(val itemName: String, val countryCode: String? = null) : ContentEventType()
    }

    override val target: Target
        get() = when (eventType) {
            is ContentEventType.Share -> ListEvents.share(id, eventType.method)
            is ContentEventType.ViewList -> ListEvents.viewList(id, type.value)
        }

}
