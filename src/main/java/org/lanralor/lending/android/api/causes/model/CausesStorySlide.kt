/*
 * Holds one story slide as a wrapper around its fields object, in which the media asset may be
 * null but the top-scrim flag may not.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonClass
import org.lanralor.lending.network.model.contentful.Asset

@JsonClass(generateAdapter = true)
data class CausesStorySlide(
    val fields: Fields
) {

    @JsonClass(generateAdapter = true)
    data class Fields(
        val slideMedia: Asset?,
        val slideContentTopScrim: Boolean
    )
}
