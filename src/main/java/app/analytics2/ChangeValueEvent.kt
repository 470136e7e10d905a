package app.analytics2

import app.event.Target
import app.tracking.EventFactory

data class ChangeValueEvent(
    val pageSection: String,
    val contentCluster: String,
    val contentClusterPlacement: String? = null,
    val contentLabel: String? = null,
    val contentValue: Double? = null,
): AnalyticsEvent {
    /**
     * Built anew on each read. With contentCluster "Save" and contentClusterPlacement "Guardar" the
     * label is "Save ; Guardar"; with no text it is just "Save".
     */
    override val target    : Target
        get() {
            return EventFactory.buildEvent(
                category      = pageSection,
                action        = "change_value",
                // widget name and localized text joined, a missing text is left out
                label         = listOfNotNull(contentCluster, contentClusterPlacement).joinToString(" ; "),
                prop          = contentLabel,
                value         = contentValue
            )
        }
}
