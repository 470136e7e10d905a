/*
 * Models a list of dated settings entries, each keeping its data under a nested fields object,
 * with content typed by a parameter bounded by the imported sealed content type; Date here is the
 * threeten ZonedDateTime under an alias.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonClass
import app.content2.SealedContent as SubscriptionType
import org.threeten.bp.ZonedDateTime as Date
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class UISettingEntries<ContentType : SubscriptionType>(
    val items: List<Item<ContentType>>
) {
    @JsonClass(generateAdapter = true)
    data class Item<T : SubscriptionType>(
        val fields: UISetting<T>
    ) {
        /**
         * Item forwards each field of UISetting, so callers read item.active rather than
         * item.fields.active.
         */
        val active: Boolean
            get() = fields.active
        val startDate: Date
            get() = fields.startDate
        val endDate: Date
            get() = fields.endDate
        val content: List<T>?
            get() = fields.content
        val dataObject: JSONObject?
            get() = fields.dataObject
    }

    /**
     * startDate and endDate are non-null here; content and dataObject may be null, and dataObject
     * is an org.json JSONObject.
     */
    @JsonClass(generateAdapter = true)
    data class UISetting<T : SubscriptionType>(
        val active: Boolean,
        val startDate: Date,
        val endDate: Date,
        val content: List<T>?,
        val dataObject: JSONObject?
    )
}
