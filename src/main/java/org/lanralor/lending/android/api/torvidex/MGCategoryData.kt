/*
 * Holds a count read from JSON key "total" and a list of items.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MGCategoryData(
    @Json(name = "total") val count: Int,
    val items: List<Item>
)
