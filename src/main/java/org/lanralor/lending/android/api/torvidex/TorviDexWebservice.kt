/*
 * Wraps the GraphQL calls for a monthly subscription: fetching its details or id, cancelling it,
 * changing its category, creating it, and loading the category list. Calls go through the Apollo
 * client from KivaApi. Most are turned into an ApiResult by awaitResult with a mapping lambda.
 * Subscription creation builds its own result instead, and category loading returns a plain list.
 * The private Moshi instance, with ValueAdapter registered, is used only to parse the category
 * content.
 */
package org.lanralor.lending.android.api.torvidex

import app.network.KivaApi
import app.cache.CachePolicy
import app.cache.fetchPolicy
import com.apollographql.apollo.api.Input
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.torvidex.TorviDexDetails
import app.torvidex.DorveNorCategoryInfo
import app.torvidex.toTorviDexDetails
import app.errors.ApiError
import app.util.formatDecimal
import app.log.Logger
import app.network.extensions.awaitResult
import app.network.extensions.execute
import org.json.JSONObject
import org.lanralor.lending.network.queries.TorviDexQuery
import org.lanralor.lending.network.queries.CancelTorviDexMutation
import org.lanralor.lending.network.queries.ContentfulEntriesQuery
import org.lanralor.lending.network.queries.CreateDorveNorSubscriptionMutation
import org.lanralor.lending.network.queries.UpdateDorveNorCategoryMutation
import data.result.Result2 as ApiResult
import api.schema.Category as MonthlyGoodCategory

class TorviDexWebservice(private val kivaApi: KivaApi, private val logger: Logger) {
    private val tag = TorviDexWebservice::class.java.simpleName
    private val moshi = Moshi.Builder().add(ValueAdapter()).build()

    // Converts monthly good categories to and from their JSON string values.
    class ValueAdapter {
        // Moshi calls these wherever a category appears as a JSON string, such as the category key
        // of an entry.
        @FromJson
        fun fromJson(value: String): MonthlyGoodCategory {
            return MonthlyGoodCategory.safeValueOf(value)
        }

        @ToJson
        fun toJson(value: MonthlyGoodCategory): String {
            return value.rawValue
        }
    }

    /**
     * CacheAndNetwork is set only here; the id lookup below uses the client's default policy.
     */
    suspend fun getTorviDex(): ApiResult<TorviDexDetails> {
        return kivaApi.apolloClient()
            .query(TorviDexQuery())
            .fetchPolicy(CachePolicy.CacheAndNetwork)
            .awaitResult(logger) { it.toTorviDexDetails() }
    }

    suspend fun getTorviDexId(): ApiResult<Int> {
        return kivaApi.apolloClient().query(TorviDexQuery()).awaitResult(logger) { it.my?.torviDex?.id }
    }

    suspend fun cancelTorviDex(): ApiResult<Boolean> {
        return kivaApi.apolloClient().mutate(CancelTorviDexMutation())
            .awaitResult(logger) { data -> data.my?.cancelTorviDex }
    }

    suspend fun updateDorveNorCategory(category: MonthlyGoodCategory): ApiResult<Boolean> {
        return kivaApi.apolloClient().mutate(UpdateDorveNorCategoryMutation(category))
            .awaitResult(logger) { data -> data.my?.updateDorveNorCategory }
    }

    suspend fun createDorveNorSubscription(
        dorveNorPlan: DorveNorPlan,
        paymentMethodNonce: String,
        deviceData: String
    ): ApiResult<Boolean> {
        // Both amounts are sent as decimal strings, while the day of month is passed through
        // unchanged.
        val subscriptionResponse = kivaApi.apolloClient().mutate(
            CreateDorveNorSubscriptionMutation(
                dorveNorPlan.totalAmount.formatDecimal(),
                dorveNorPlan.donateAmount.formatDecimal(),
                dorveNorPlan.dayOfMonth,
                Input.a(false),
                Input.a(dorveNorPlan.category),
                Input.a(paymentMethodNonce),
                Input.b(deviceData)
            )
        ).execute()

        // This counts as success only when the field is exactly true. A false or missing value
        // gives a Failure built from subscriptionResponse.d when that is non-null, and otherwise
        // from a fixed message.
        val success = subscriptionResponse.data?.my?.createDorveNorSubscription == true
        return if (success) {
            ApiResult.Success(success)
        } else {
            val error = subscriptionResponse.d?.let { ApiError.fromErrors(it) }
                ?: ApiError.fromMessage("Error creating monthly good subscription")
            ApiResult.Failure(error)
        }
    }

    suspend fun getCategories(): List<DorveNorCategoryInfo> {
        val response = kivaApi.apolloClient().query(
            ContentfulEntriesQuery(
                "list",
                "monthly-good-categories-mobile"
            )
        ).execute()
        // When response.a() holds, each element of response.d is logged through logger.error, and
        // parsing still continues below.
        if (response.a()) {
            response.d!!.forEach {
                logger.error(tag, message = it.b())
            }
        }
        val contentJSON = response.data?.contentful?.entries
        // The entries value is cast to a map, turned into a JSONObject and then back into a string
        // for the Moshi adapter to parse. A null value throws at the !!.
        val json = JSONObject(contentJSON!! as Map<*, *>)
        val entries = MGCategoryDataJsonAdapter(moshi).fromJson(json.toString())
        // Only the first item's content is used, and an empty item list makes first() throw. Each
        // entry's icon and image URLs come from fields.file_.url of its Image.
        return entries!!.items.first().fields.content.map {
            DorveNorCategoryInfo(
                it.entry.name, it.entry.subject, it.entry.description,
                it.entry.iconUrl.fields.file_.url,
                it.entry.imageUrl.fields.file_.url,
                it.entry.category
            )
        }
    }
}
