/*
 * Loads the lender's subscriptions with one Contentful query and converts each one into a
 * Subscription with its details. For every subscription value, the category's embedded Contentful
 * entry is serialised to JSON text and parsed by a UI-settings adapter to get extra content. The
 * cause key is then read from that content.
 */
package app.content

import app.network.KivaApi as LendingApi
import java.lang.reflect.Type
import app.moshi.MoshiProvider
import lending.CauseKey
import lending.CauseStatus
import lending.LenderSubscriptionCollection
import lending.Subscription
import app.log.Logger
import app.network.extensions.awaitResult
import org.json.JSONObject
import org.lanralor.lending.network.model.contentful.NullContent
import org.lanralor.lending.network.model.contentful.UISettingEntries_ItemJsonAdapter
import org.lanralor.lending.network.queries.MySubscriptionsQuery
import data.result.Result2

/**
 * Remote implementation of [SubscriptionsSource] that gets the user's subscriptions.
 */
class ContentfulSubscriptionsSource(
    private val kivaApi: LendingApi,
    private val logger: Logger,
    contentfulMoshi: MoshiProvider
) : SubscriptionsSource {

    private val moshi = contentfulMoshi.defaultBuilder.build()
    /**
     * The adapter is generic; the type array supplies NullContent as its single type argument,
     * matching the declared type parameter.
     */
    private val settingsAdapter = UISettingEntries_ItemJsonAdapter<NullContent>(moshi, arrayOf<Type>(NullContent::class.java))
    override suspend fun getSubscriptions(): Result2<LenderSubscriptionCollection?> {
        return kivaApi.contentfulService.exec(MySubscriptionsQuery()).awaitResult(logger) { response ->
            LenderSubscriptionCollection(
                response.mySubscriptions.values.map { sub ->
                    val json = (sub.category.contentfulEntry?.entry as Map<*, *>?)?.let { JSONObject(it) }
                    // Each step is null-safe: a missing entry, a null parse or a null dataObject
                    // all leave contentJson null, and a Subscription is still built.
                    val contentJson = json?.let { settingsAdapter.fromJson(it.toString()) }?.dataObject
                    Subscription(
                        enabled = sub.enabled,
                        Subscription.SubscriptionDetails(
                            title = sub.category.name,
                            description = sub.category.description,
                            status = CauseStatus.fromName(sub.category.subscriptionType),
                            extraJsonContent = contentJson,
                            causeKey = contentJson?.optString("causeKey")?.let {
                                // CauseKey.UNKNOWN is used when contentJson is null or fromKey
                                // gives null.
                                CauseKey.fromKey(it)
                            } ?: CauseKey.UNKNOWN
                        )
                    )
                }
            )
        }
    }
}
