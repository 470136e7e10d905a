/*
 * Wraps one cause update's JSON payload, a nested Fields object, and lifts its properties to the
 * top level. It also derives a display window from the display rules. isActive reads the clock on
 * each access and compares it with startTime and endTime.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonClass
import lending.CauseKey
import org.lanralor.lending.network.model.contentful.Filter
import org.lanralor.lending.network.model.contentful.StoryCard
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class CausesUpdate(
    val fields: Fields,
) {
    /**
     * Both comparisons are strict. With a window of 10:00 to 12:00 the update is active at 11:00
     * but not at exactly 10:00 or 12:00. ZonedDateTime compares by instant, so differing zones do
     * not change the result.
     */
    val isActive: Boolean
        get() = ZonedDateTime.now().run {
            this.isBefore(endTime) && this.isAfter(startTime)
        }

    // Without a configured bound the update is treated as having started at the earliest instant.
    val startTime: ZonedDateTime
        get() = fields.displayRules.startDate ?: ZonedDateTime.of(
            LocalDateTime.MIN,
            ZonedDateTime.now().zone
        )

    @JsonClass(generateAdapter = true)
    data class Fields(
        val key: String,
        val causeKey: CauseKey,
        val displayRules: Filter,
        val greeting: String,
        val feedItems: List<StoryCard>,
        val footer: String
    )
    /**
     * Each accessor reads through to fields on every call, and none caches a value.
     */
    val causeKey get() = fields.causeKey
    val displayRules get() = fields.displayRules
    val feedItems get() = fields.feedItems
    val footer get() = fields.footer
    val greeting get() = fields.greeting
    val key get() = fields.key

    // Without a configured bound the update never ends.
    val endTime: ZonedDateTime
        get() = fields.displayRules.endDate ?: ZonedDateTime.of(
            LocalDateTime.MAX,
            ZonedDateTime.now().zone
        )
}
