package lending

import org.json.JSONObject

/**
 * One of the lender's cause subscriptions: whether it is switched on, and what it is for.
 */
data class Subscription(
    val enabled: Boolean,
    val details: SubscriptionDetails?,
) {
    /** A subscription counts while it is switched on. */
    val isActive: Boolean get() = enabled

    /** Cause subscriptions are the monthly ones. */
    val isMonthly: Boolean get() = details?.status == CauseStatus.CAUSES

    /**
     * The subscribed category as the content service describes it.
     */
    data class SubscriptionDetails(
        val title: String?,
        val description: String?,
        val status: CauseStatus,
        val extraJsonContent: JSONObject?,
        val causeKey: CauseKey,
    ) {
        val cause: CauseKey get() = causeKey
    }
}
