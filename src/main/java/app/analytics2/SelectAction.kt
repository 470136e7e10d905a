package app.analytics2

import app.tracking.EventFactory

data class SelectAction(
    private val category: String,
    private val widgetName: String,
    private val localizedText: String? = null,
    private val property: String? = null,
    private val value: Double? = null,
) : AnalyticsEvent {
    /**
     * A null localizedText joins as the text "null", e.g. "save_button ; null".
     */
    override fun getTarget() = EventFactory.buildEvent(
        category,
        "select_action",
        property,
        value,
        listOf(widgetName, localizedText).joinToString(" ; "),
    )
}
