/*
 * Lending analytics events as a sealed hierarchy of three data classes, each carrying a category,
 * an action and a variant. The target getter turns any of them into an event through
 * EventFactory.buildEventWithDefaults, with the variant passed as the custom dimensions.
 */
package lending.analytics

import app.event.Target
import app.tracking.EventFactory

sealed class AnalyticsEvent : app.analytics2.AnalyticsEvent {

  abstract val category: String
  abstract val action: String
  abstract val variant: String

  data class OurImpactInDiscover(
    override val category: String,
    override val action: String,
    override val variant: String
  ) : AnalyticsEvent()

  data class FirstUseLoanSpotlight(
    override val category: String,
    override val action: String,
    override val variant: String
  ) : AnalyticsEvent()

  data class LoanCardAddToCart(
    override val category: String,
    override val action: String,
    override val variant: String
  ) : AnalyticsEvent()

  /**
   * A new value is built on each read; nothing is cached.
   */
  override val target: Target
    get() = EventFactory.buildEventWithDefaults(
      category = category,
      action = action,
      customDimensions = variant
    )
}
