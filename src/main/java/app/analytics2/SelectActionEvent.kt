/*
 * Turns a tap on an action into an analytics event with the fixed action "select_action". The
 * target is rebuilt from the private fields on each read, with widget and placement joined by " ;
 * ".
 */
package app.analytics2

import app.tracking.EventFactory

data class SelectActionEvent(
    private val pageSection: String,
    private val contentCluster: String,
    private val contentClusterPlacement: String? = null,
    private val action: String? = null,
    private val value: Double? = null,
) : AnalyticsEvent {
    /**
     * A null contentClusterPlacement joins as the text "null", e.g. "save_button ; null".
     */
    override val target get() = EventFactory.buildEvent(
        pageSection,
        "select_action",
        action,
        value,
        listOf(contentCluster, contentClusterPlacement).joinToString(" ; "),
    )
}
