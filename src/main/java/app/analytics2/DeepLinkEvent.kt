/*
 * Reports a deep or universal link, opened or unrecognized, as a Target built from the type's
 * string and the raw link.
 */
package app.analytics2

import app.event.Target
import app.tracking.EventFactory

data class DeepLinkEvent constructor(
    val deepLinkType: Type,
    val deepLinkString: String
) : AnalyticsEvent {

    /**
     * value is the string sent as the event type.
     */
    enum class Type(val value: String) {
        OPENED_DEEP_LINK(value = "deep_link_open"),
        OPENED_UNIVERSAL_LINK(value = "universal_link_open"),
        UNRECOGNIZED_DEEP_LINK(value = "deep_link_unrecognized"),
        UNRECOGNIZED_UNIVERSAL_LINK(value = "universal_link_unrecognized")
    }

    override val target: Target
        get() = EventFactory.deeplinkEvent(type = deepLinkType.value, url = deepLinkString)

}
