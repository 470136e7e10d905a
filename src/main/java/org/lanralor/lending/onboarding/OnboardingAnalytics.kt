package org.lanralor.lending.onboarding

import app.analytics2.PageSection
import app.analytics2.PermissionEvent
import app.analytics2.SelectActionEvent
import org.lanralor.lending.core.analytics.EventManager

/**
 * Logged under the Onboarding category as PermissionEvent.Granted.
 */
fun EventManager.trackOnboardingStarted() {
    trackEvent(
        eventCategory = "Onboarding",
        event = PermissionEvent.Granted
    )
}

/**
 * elementId is fixed and the same in every locale. elementValue holds the on-screen text, so it
 * varies by language.
 */
fun EventManager.trackAccountCreateClick(
    localizedText: CharSequence
) {
    trackEvent(
        eventCategory = "Onboarding",
        event = SelectActionEvent(
            section = PageSection.ONBOARDING.value,
            elementId = "I-don't-have-an-account",
            elementValue = localizedText.toString()
        )
    )
}

fun EventManager.trackSignInClick(
    localizedText: CharSequence
) {
    trackEvent(
        eventCategory = "Onboarding",
        event = SelectActionEvent(
            section = PageSection.ONBOARDING.value,
            elementId = "sign-in",
            elementValue = localizedText.toString()
        )
    )
}
