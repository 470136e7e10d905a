package app.remoteconfig

import lending.analytics.AnalyticsEvent
import lending.analytics.ExperimentEvent

/**
 * The variant of each experiment that remote config puts this user in.
 */
class ExperimentConfig(private val remoteConfig: RemoteConfig) {

    /** The variant as sent in the experiments header; an experiment with no value is "unset". */
    fun valueFor(experiment: ExperimentEvent): String {
        val flag = when (experiment) {
            ExperimentEvent.OUR_IMPACT_IN_DISCOVER -> remoteConfig.experimentStoriesInDiscover
            ExperimentEvent.FIRST_USE_LOAN_SPOTLIGHT -> remoteConfig.enableFirstUseLoanSpotlight
            ExperimentEvent.LOAN_CARD_ADD_TO_CART -> remoteConfig.experimentLoanCardAddToCart
        }
        return flag?.toString() ?: "unset"
    }

    /** The analytics event that records which variant of the experiment the user saw. */
    fun getVariant(experiment: ExperimentEvent): AnalyticsEvent {
        val variant = valueFor(experiment)
        return when (experiment) {
            ExperimentEvent.OUR_IMPACT_IN_DISCOVER ->
                AnalyticsEvent.OurImpactInDiscover(experiment.category, experiment.action, variant)
            ExperimentEvent.FIRST_USE_LOAN_SPOTLIGHT ->
                AnalyticsEvent.FirstUseLoanSpotlight(experiment.category, experiment.action, variant)
            ExperimentEvent.LOAN_CARD_ADD_TO_CART ->
                AnalyticsEvent.LoanCardAddToCart(experiment.category, experiment.action, variant)
        }
    }
}
