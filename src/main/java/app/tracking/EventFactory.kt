package app.tracking

import ei.l_2

import app.event.AnalyticsEvent

object EventFactory {
    /**
     * Category and action are always required. Null prop, value or label arguments are left unset
     * rather than sent.
     */
    fun buildEvent(
        category: String,
        action: String,
        prop: String? = null,
        value: Double? = null,
        label: String? = null,
    ): AnalyticsEvent.SnowplowEvent = l_2(category, action).let {
        if (value != null) it.m(value)
        if (prop != null) it.l(prop)
        if (label != null) it.k(label)
        AnalyticsEvent.SnowplowEvent(it)
    }

    /**
     * The notification's category goes in label. The badge count becomes the value, so 3 is sent
     * as 3.0.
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
        prop = url,
    )

    /**
     * A null message leaves prop unset, so the event carries only category and action.
     */
    fun errorEvent(name: String, message: String?) = buildEvent(
        category = "error",
        action = name,
        prop = message,
    )

    fun notificationEvent(value: String) = buildEvent(
        category = "notification",
        action = value,
    )
}
