/*
 * Models a card entry whose data sits under a nested fields object, mirroring that JSON shape, and
 * exposes each field through a read-only property on the outer card so callers need not reach into
 * fields.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryCard(
    val fields: Fields
) {
    val key: String
        get() = fields.key
    val cardTitle: RichText?
        get() = fields.cardTitle

    val backgroundMedia: Asset?
        get() = fields.backgroundMedia
    val link: String?
        get() = fields.link
    @JsonClass(generateAdapter = true)
    data class Fields(
        val key: String,
        val cardTitle: RichText?,
        val backgroundMedia: Asset?,
        val link: String?
    )
}
