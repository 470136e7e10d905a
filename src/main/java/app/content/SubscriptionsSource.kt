/*
 * Declares the single suspending call that loads a lender's subscription collection.
 */
package app.content

import data.result.Result2
import lending.LenderSubscriptionCollection

interface SubscriptionsSource {
    suspend fun getSubscriptions(): Result2<LenderSubscriptionCollection?>
}
