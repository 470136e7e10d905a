package lending

data class LenderSubscriptionCollection(private val subscriptions: List<Subscription>) {

    val activeSubscription: Subscription?
        get() = subscriptions.firstOrNull { it.isMonthly && it.isActive }

    val hasActiveSubscription: Boolean
        get() = subscriptions.any { it.isMonthly && it.isActive }

    /**
     * try to get the cause key from the user's subscription currently
     * */
    fun resolveCause(): CauseKey? {
        // Never actually returns null: a missing monthly active subscription, details or cause all
        // give UNKNOWN.
        return if (hasActiveSubscription)
            (activeSubscription)?.details?.cause ?: CauseKey.UNKNOWN
        else CauseKey.UNKNOWN;
    }
}
