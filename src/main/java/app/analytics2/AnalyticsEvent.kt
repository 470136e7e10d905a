/*
 * Contract for analytics events: a target plus an optional error, null unless overridden.
 */
package app.analytics2

import app.provider.TargetProvider
import app.provider.ValueSource

interface AnalyticsEvent : ValueSource, TargetProvider {
    val error: Throwable? get() = null
}
