package app.analytics2

import app.provider.EventSource
import app.provider.ValueSource

interface AnalyticsEvent : ValueSource, EventSource {
    /**
     * Defaults to null; only variants that carry a failure override it to expose the cause.
     */
    val error: Throwable? get() = null
}
