/*
 * Wraps a story entry's decoded fields, exposing each one as a flat property and deriving a
 * publish window from the display rules' optional start and end dates. startPublishAt and
 * endPublishAt feed both isWithinPublishWindow and timeUntilEnd. Each of these reads the system
 * clock and zone on every access, so two reads can disagree.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonClass
import lending.CauseKey
import org.lanralor.lending.network.model.contentful.Asset
import org.lanralor.lending.network.model.contentful.Filter
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class CausesStory(
    val fields: Fields
) {
    @JsonClass(generateAdapter = true)
    data class Fields(
        val key: String,
        val causeKey: CauseKey,
        val displayRules: Filter,
        val storyDescription: String,
        val storyImage: Asset,
        val slides: List<CausesStorySlide>
    )

    val key: String get() = fields.key
    val causeKey: CauseKey get() = fields.causeKey
    val displayRules: Filter get() = fields.displayRules
    val storyDescription: String get() = fields.storyDescription
    val storyImage: Asset get() = fields.storyImage
    val slides: List<CausesStorySlide> get() = fields.slides

    /**
     * False for an empty slides list, which parses without error.
     */
    val hasSlides get() = slides.isNotEmpty()

    // Missing dates fall back to the earliest / latest representable date-time
    val startPublishAt
        get() = displayRules.startDate ?: ZonedDateTime.of(LocalDateTime.MIN, ZonedDateTime.now().zone)
    val endPublishAt
        get() = displayRules.endDate ?: ZonedDateTime.of(LocalDateTime.MAX, ZonedDateTime.now().zone)

    /**
     * Both comparisons are strict, so the window excludes a start or end that equals the current
     * instant.
     */
    val isWithinPublishWindow
        get() = ZonedDateTime.now().let {
            it.isBefore(endPublishAt) && it.isAfter(startPublishAt)
        }

    /**
     * Duration.between(a, b) is b minus a, so the result is positive only while now is before
     * endPublishAt.
     */
    val timeUntilEnd
        get() = Duration.between(ZonedDateTime.now(), endPublishAt)
}
