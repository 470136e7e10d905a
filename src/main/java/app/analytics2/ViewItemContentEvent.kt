package app.analytics2

import app.event.Target
import app.tracking.EventFactory

data class ViewItemContentEvent(
    private val category: String,
    private val action: String,
    private val name: String? = null,
    private val label: String? = null,
    private val value: Double? = null
) : AnalyticsEvent {

    /**
     * Same as ViewContentEvent except for the "item_view" action. A null name is joined
     * as "null".
     */
    override val target: Target
        get() = EventFactory.buildEvent(
            category = category,
            action = "item_view",
            label = label,
            value = value,
            prop = listOf(action, name).joinToString(" ; ")
        )
}
