package app.analytics2

import app.event.Target
import app.tracking.EventFactory

data class ChangeValue(
    val category: String,
    val widgetName: String,
    val localizedText: String? = null,
    val property: String? = null,
    val value: Double? = null,
): AnalyticsEvent {
    /**
     * Built anew on each read. With widgetName "Save" and localizedText "Guardar" the label is
     * "Save ; Guardar"; with no text it is just "Save".
     */
    override val target    : Target
        get() {
            return EventFactory.buildEvent(
                category      = category,
                action        = "change_value",
                // widget name and localized text joined, a missing text is left out
                label         = listOfNotNull(widgetName, localizedText).joinToString(" ; "),
                property      = property,
                value         = value
            )
        }
}
