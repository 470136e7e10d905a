/*
 * Models a donation appeal as SealedContent whose data lives in Fields, with top-level getters
 * that forward to fields. animationFields digs out the first animation found among
 * additionalContent. The nested types mirror the stored layout, and the key "file" of
 * AdditionalContent is mapped onto animation.
 */
package org.lanralor.lending.network.model.contentful

import app.content2.SealedContent
import app.content2.isJsonAnimation

import nt.t_2

import org.json.JSONObject

import si.g_2
import si.i_2

@i_2(generateAdapter = true)
data class DonationAppealContent(
    val fields: Fields
) : SealedContent() {
    val startDate get() = fields.startDate
    val endDate get() = fields.endDate
    val active get() = fields.active
    val bannerType get() = fields.bannerType
    val dataObject get() = fields.dataObject
    val additionalContent get() = fields.additionalContent
    /**
     * Computed once, on first access: takes the first additionalContent entry for which
     * isJsonAnimation holds and returns its animation's fields. The result is null when the list
     * is null, when no entry matches, or when the match has no animation.
     */
    val animationFields by lazy {
        fields.additionalContent?.firstOrNull {
            it.isJsonAnimation()
        }?.fields?.animation?.fields
    }

    @i_2(generateAdapter = true)
    data class Fields(
        val startDate: t_2,
        val endDate: t_2,
        val active: Boolean?,
        val bannerName: String?,
        val bannerType: String,
        val minimumAppVersion: String?,
        val richText: RichText?,
        val dataObject: JSONObject?,
        val link: String?,
        val deeplink: String?,
        val additionalContent: List<AdditionalContent>?
    )

    @i_2(generateAdapter = true)
    data class AdditionalContent(
        val fields: Fields
    ) {
        @i_2(generateAdapter = true)
        data class Fields(
            @g_2(name = "file") val animation: Animation?,
            val richText: RichText?
        )

        @i_2(generateAdapter = true)
        data class Animation(
            val fields: AnimationFields
        )

        @i_2(generateAdapter = true)
        data class AnimationFields(
            val title: String?,
            val description: String?,
            val file: File
        )
    }
}
