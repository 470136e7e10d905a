package org.lanralor.lending.android.api.causes.repository

import app.content.SubscriptionsSource
import data.result.Result2
import lending.LenderSubscriptionCollection
import resource.Resource

/**
 * Loads the signed-in lender's cause subscriptions.
 */
class SubscriptionsRepository(private val subscriptionsSource: SubscriptionsSource) {

    /**
     * Fetches the subscriptions again. A failure, or a response without them, is an Error.
     */
    suspend fun refreshWithResult(): Resource<LenderSubscriptionCollection> =
        when (val result = subscriptionsSource.getSubscriptions()) {
            is Result2.Failure -> Resource.Error(result.error)
            else -> result.valueOrNull?.let { Resource.Success(it) }
                ?: Resource.Error(result.errorOrDefault("No subscriptions found"))
        }
}
