/*
 * Extension functions that send onboarding analytics events through EventManager, all under the
 * "Onboarding" name. The start of onboarding is sent as PermissionEvent.Granted. Each button click
 * sends a SelectActionEvent in the onboarding page section, with a fixed cluster naming the button
 * and the button's displayed label as the placement.
 */
package org.lanralor.lending.onboarding

import app.analytics2.PageSection
import app.analytics2.PermissionEvent
import app.analytics2.SelectActionEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.trackOnboardingStarted() {
    trackEvent(
        "Onboarding",
        event = PermissionEvent.Granted
    )
}

fun EventManager.trackAccountCreateClick(
    localizedText: CharSequence
) {
    trackEvent(
        "Onboarding",
        event = SelectActionEvent(
            pageSection = PageSection.ONBOARDING.value,
            contentCluster = "I-don't-have-an-account",
            contentClusterPlacement = localizedText.toString()
        )
    )
}

fun EventManager.trackSignInClick(
    localizedText: CharSequence
) {
    trackEvent(
        "Onboarding",
        event = SelectActionEvent(
            pageSection = PageSection.ONBOARDING.value,
            contentCluster = "sign-in",
            contentClusterPlacement = localizedText.toString()
        )
    )
}
