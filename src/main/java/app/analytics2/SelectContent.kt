package app.analytics2

import app.tracking.EventFactory

data class SelectContent(
    private val category: String,
    private val widgetName: String,
    private val localizedText: String? = null,
    private val property: String? = null,
    private val value: Double? = null,
) : AnalyticsEvent {
    /**
     * A null localizedText joins as the text "null", e.g. "card ; null".
     */
    override fun getTarget() = EventFactory.buildEvent(
        category,
        "select_content",
        property,
        value,
        listOf(widgetName, localizedText).joinToString(" ; "),
    )
}
