/*
 * Extension functions on EventManager record the donation basket's exit, checkout-start and
 * credit-applied actions, and every event carries the same screen name and donation category. Exit
 * and checkout start are sent as select-action events, and applied credit is sent as a
 * change-value event. Amounts arrive as BigDecimal and become Double in the payload, so very long
 * decimal amounts can lose precision.
 */
package org.lanralor.lending.donation

import app.analytics2.ChangeValueEvent
import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import java.math.BigDecimal
import org.lanralor.lending.core.analytics.EventManager

private const val SCREEN_NAME = "Donation Basket"
private val CATEGORY = PageSection.DONATION.value

fun EventManager.trackExit() {
    trackEvent(
        SCREEN_NAME,
        SelectActionEvent(
            CATEGORY,
            contentCluster = "donation basket",
            action = "exit"
        )
    )
}

/**
 * The localized text goes into the placement field, so the event records which visible label
 * started checkout along with the amount.
 */
fun EventManager.trackCheckoutStarted(amount: BigDecimal, localizedText: String) {
    trackEvent(
        SCREEN_NAME,
        SelectActionEvent(
            CATEGORY,
            contentCluster = "donation basket",
            contentClusterPlacement = localizedText,
            action = "checkout started",
            value = amount.toDouble()
        )
    )
}

fun EventManager.trackCreditApplied(amount: BigDecimal, localizedText: String) {
    trackEvent(
        SCREEN_NAME,
        ChangeValueEvent(
            CATEGORY,
            contentCluster = "donation basket",
            contentClusterPlacement = localizedText,
            contentLabel = "kiva credit applied",
            contentValue = amount.toDouble()
        )
    )
}
