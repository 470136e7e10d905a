/*
 * Assembles structured analytics events. buildEvent creates an l_2 from the category and action,
 * applies only the optional fields that are non-null, and wraps the result in Target.Analytics.
 * The other helpers here, and most event objects in this package, fill fixed categories and
 * actions and then delegate to it.
 */
package app.tracking

import ei.l_2

import app.event.Target

object EventFactory {
    fun buildEvent(
        category: String,
        action: String,
        prop: String? = null,
        value: Double? = null,
        label: String? = null,
    ): Target.Analytics = l_2(category, action).let {
        // Omitted or null arguments are skipped rather than passed on as nulls.
        if (value != null) it.m(value)
        if (prop != null) it.l(prop)
        if (label != null) it.k(label)
        Target.Analytics(it)
    }

    /**
     * Inverted naming: the notification's category ends up in label, its title in prop, and the
     * badge count becomes value, so 3 becomes 3.0.
     */
    fun pushOpenEvent(category: String, title: String, badge: Int) = buildEvent(
        category = "notification",
        action = "push_open",
        prop = title,
        value = badge.toDouble(),
        label = category,
    )

    fun deeplinkEvent(type: String, url: String) = buildEvent(
        category = "deeplink",
        action = type,
        label = url,
    )

    fun errorEvent(error: String, errorMessage: String?) = buildEvent(
        category = "error",
        action = error,
        prop = errorMessage,
    )

    fun notificationEvent(value: String) = buildEvent(
        category = "notification",
        action = value,
    )

    /**
     * A structured event with only category and action set and the custom dimensions, if any, as
     * its label.
     */
    fun buildEventWithDefaults(
        category: String,
        action: String,
        customDimensions: String? = null,
    ) = buildEvent(
        category = category,
        action = action,
        label = customDimensions,
    )
}
