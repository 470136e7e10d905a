/*
 * Records the success screen's exit and share taps as select-action events in the donation
 * section, with the tapped button's label.
 */
package org.lanralor.lending.donation.success

import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.trackExit(localizedText: String?) {
  trackEvent(
    "Donation Success",
    SelectActionEvent(
      PageSection.DONATION.value,
      "donation success",
      localizedText,
      "exit"
    )
  )
}

fun EventManager.trackShare(localizedText: String) {
  trackEvent(
    "Donation Success",
    SelectActionEvent(
      PageSection.DONATION.value,
      "donation success",
      localizedText,
      "share"
    )
  )
}
