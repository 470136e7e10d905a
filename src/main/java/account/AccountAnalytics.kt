/*
 * Extension functions that send an "Account Settings" event to the EventManager, built as a
 * SelectActionEvent in the user page section and the "settings" cluster, with the tapped text as
 * the placement.
 */
package account

import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.trackAccountSetting(localizedText: String, isLoggedIn: Boolean) {
    val event = SelectActionEvent(
        pageSection = PageSection.USER.value,
        contentCluster = "settings",
        contentClusterPlacement = localizedText,
        action = "is logged ${if (isLoggedIn) "in" else "out"}"
    )
    trackEvent("Account Settings", event)
}

/**
 * Sends the same event as trackAccountSetting with isLoggedIn set to true, so the action text is
 * always "is logged in".
 */
fun EventManager.trackLoggedInAccountSetting(localizedText: String) {
    val event = SelectActionEvent(
        pageSection = PageSection.USER.value,
        contentCluster = "settings",
        contentClusterPlacement = localizedText,
        action = "is logged in"
    )
    trackEvent("Account Settings", event)
}
