/*
 * Builds a view event for a widget, with property as the label. The prop joins widgetName and
 * localizedText with " ; ", so a missing text gives, for example, "Banner ; null".
 */
package app.analytics2

import app.event.Target
import app.tracking.EventFactory

data class ViewContentEvent(
    private val category: String,
    private val widgetName: String,
    private val localizedText: String? = null,
    private val property: String? = null,
    private val value: Double? = null
) : AnalyticsEvent {

    override val target: Target
        get() = EventFactory.buildEvent(
            category = category,
            action = "view",
            label = property,
            value = value,
            prop = listOf(widgetName, localizedText).joinToString(" ; ")
        )
}
