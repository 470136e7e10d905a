package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.content2.SealedContent
import app.content2.UriSource

/**
 * A media card: light and dark image assets with an optional web link, deep link, fit mode,
 * analytics events and filter.
 */
@JsonClass(generateAdapter = true)
data class MediaContent(
    val fields: MediaCard
) : SealedContent(), UriSource {
    /**
     * Either link may be null; this type does not require at least one of them.
     */
    override val primaryUrl: String?
        get() = fields.deepLink // Deep link
    override val fallbackUrl: String?
        get() = fields.webLink // Web link

    val contentDark: List<Asset>?
        get() = fields.contentDark // Media attached to this experience
    /**
     * Non-null because parsing rejects a card without contentLight, while contentDark may be
     * absent.
     */
    val contentLight: List<Asset>
        get() = fields.contentLight // Media attached to this experience
    val filter: Filter?
        get() = fields.filter

    @JsonClass(generateAdapter = false)
    enum class FitMode {
        @Json(name = "pad") PAD,
        @Json(name = "fill") FILL,
        @Json(name = "scale") SCALE,
        @Json(name = "crop") CROP,
        @Json(name = "thumb") THUMB;

        val value: String
            get() = when (this) {
                PAD -> "pad"
                FILL -> "fill"
                SCALE -> "scale"
                CROP -> "crop"
                THUMB -> "thumb"
            }
    }

    @JsonClass(generateAdapter = true)
    data class MediaCard(
        val contentLight: List<Asset>, // Media attached to this experience
        val contentDark: List<Asset>?, // Media attached to this experience
        val webLink: String?, // Web link of the card
        val deepLink: String?, // Deep link of the card
        val fitMode: FitMode?, // How to fit the contentLight and contentDark images
        val analyticsViewEvent: List<String>?, // analytics event for when the card is seen
        val analyticsClickEvent: List<String>?, // analytics event for when the card is clicked
        val filter: Filter?,
    )
}
