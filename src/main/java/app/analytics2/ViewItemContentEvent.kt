package app.analytics2

import analytics.Target
import app.tracking.EventFactory

data class ViewItemContentEvent(
    private val category: String,
    private val widgetName: String,
    private val localizedText: String? = null,
    private val property: String? = null,
    private val value: Double? = null
) : AnalyticsEvent {

    /**
     * Same as ViewContentEvent except for the "item_view" action. A null localizedText is joined
     * as "null".
     */
    override val target: Target
        get() = EventFactory.buildEvent(
            category = category,
            action = "item_view",
            label = property,
            value = value,
            description = listOf(widgetName, localizedText).joinToString(" ; ")
        )
}
