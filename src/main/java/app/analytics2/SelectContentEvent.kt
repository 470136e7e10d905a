/*
 * Turns a tap on content into an analytics event with the fixed action "select_content". The
 * target is rebuilt from the private fields on each read, passing contentLabel where the action
 * event passes its action.
 */
package app.analytics2

import app.tracking.EventFactory

data class SelectContentEvent(
    private val pageSection: String,
    private val contentCluster: String,
    private val contentClusterPlacement: String? = null,
    private val contentLabel: String? = null,
    private val value: Double? = null,
) : AnalyticsEvent {
    /**
     * A null contentClusterPlacement joins as the text "null", e.g. "card ; null".
     */
    override val target get() = EventFactory.buildEvent(
        pageSection,
        "select_content",
        contentLabel,
        value,
        listOf(contentCluster, contentClusterPlacement).joinToString(" ; "),
    )
}
