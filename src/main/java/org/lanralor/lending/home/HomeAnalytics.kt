/*
 * Forwards an analytics event to EventManager.trackEvent with "HomeAnalytics" as its first
 * argument.
 */
package org.lanralor.lending.home

import lending.analytics.AnalyticsEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.trackHomeEvent(event: AnalyticsEvent) {
    this.trackEvent("HomeAnalytics", event)
}
