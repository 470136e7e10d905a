/*
 * Holds one category entry: its text fields, its category, and two Image values for the picture
 * and the icon.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonClass
import api.schema.Category as MonthlyGoodCategory

@JsonClass(generateAdapter = true)
data class Entry(
    val name: String,
    val category: MonthlyGoodCategory,
    val imageUrl: Image,
    val iconUrl: Image,
    val subject: String,
    val description: String
)
