/*
 * Describes a JSON filter entry whose values sit under a fields object. Filter passes each field
 * through a getter. Two enums decide whether the entry applies to a given subscriber state and
 * login state. The generated adapters below read and write both classes.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nt.t_2
import org.lanralor.lending.core.utils.AppVersion

@JsonClass(generateAdapter = true)
data class Filter(val fields: Fields) {
    val startDate: t_2? get() = fields.startDate
    val endDate: t_2? get() = fields.endDate
    val authSegment: AuthSegment? get() = fields.authSegment
    val subscriberSegment: SubscriberSegment? get() = fields.subscriberSegment
    /**
     * The JSON key for this value is minimumAppVersionAndroid, not the property name.
     */
    val minimumAppVersion: AppVersion? get() = fields.minimumAppVersion
    /**
     * This is the only field that is not nullable, so the fields adapter rejects input that lacks
     * it.
     */
    val supportedPlatforms: List<String> get() = fields.supportedPlatforms

    @JsonClass(generateAdapter = true)
    data class Fields(
        val startDate: t_2?,
        val endDate: t_2?,
        val authSegment: AuthSegment?,
        val subscriberSegment: SubscriberSegment?,
        @Json(name = "minimumAppVersionAndroid") val minimumAppVersion: AppVersion?,
        val supportedPlatforms: List<String>
    )

    @JsonClass(generateAdapter = false)
    enum class SubscriberSegment {
        @Json(name = "all") ALL,
        @Json(name = "subscriber") SUBSCRIBER,
        @Json(name = "non-subscriber") NON_SUBSCRIBER;

        /**
         * ALL accepts both states; for example NON_SUBSCRIBER.allowsSubscriber(true) is false and
         * SUBSCRIBER.allowsSubscriber(true) is true.
         */
        fun allowsSubscriber(isSubscriber: Boolean): Boolean = when (this) {
            SUBSCRIBER -> isSubscriber
            NON_SUBSCRIBER -> !isSubscriber
            else -> true
        }
    }

    @JsonClass(generateAdapter = false)
    enum class AuthSegment {
        @Json(name = "all") ALL,
        @Json(name = "guest") GUEST,
        @Json(name = "logged-in") LOGGED_IN;

        /**
         * The same pattern keyed on login: GUEST.allowsLoggedIn(true) is false and ALL returns
         * true for either input.
         */
        fun allowsLoggedIn(isLoggedIn: Boolean): Boolean = when (this) {
            LOGGED_IN -> isLoggedIn
            GUEST -> !isLoggedIn
            else -> true
        }
    }
}
