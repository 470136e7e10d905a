/*
 * Wraps a generic category and action event, with an optional label, property and value, and can
 * be built from a positional string list.
 */
package app.analytics2

import app.event.Target
import app.tracking.EventFactory

/**
 * Events to support Analytics events for dynamic UI elements
 */
data class DynamicUIEvent(
        val category: String,
        val action: String,
        val label: String? = null,
        val property: String? = null,
        val value: Double? = null
) : AnalyticsEvent {

    /**
     * Computed once at construction, not on each read. Note that label is passed last here.
     */
    override val target: Target = EventFactory.buildEvent(category, action, property, value, label)

    companion object FACTORY {
        // Needs at least two entries. For example, ["nav","tap","home","x","2.5"] gives the value
        // 2.5, a non-numeric fifth entry gives a null value, and entries after the fifth are
        // ignored.
        fun create(actionParams: List<String>?): DynamicUIEvent? {
            actionParams ?: return null
            return if (actionParams.size < 2) null else DynamicUIEvent(
                    actionParams[0],
                    actionParams[1],
                    actionParams.getOrNull(2),
                    actionParams.getOrNull(3),
                    actionParams.getOrNull(4)?.toDoubleOrNull()
            )
        }
    }
}
