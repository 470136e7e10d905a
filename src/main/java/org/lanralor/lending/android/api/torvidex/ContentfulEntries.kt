package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonClass

/**
 * One entry of the monthly plan categories list; JSON key "fields".
 */
@JsonClass(generateAdapter = true)
data class Item(val fields: ListFields)

/**
 * The list's category entries; JSON key "content".
 */
@JsonClass(generateAdapter = true)
data class ListFields(val content: List<Content>)

/**
 * One category in the list; its entry is under the JSON key "fields".
 */
@JsonClass(generateAdapter = true)
data class Content(val entry: Entry)

/**
 * An image asset; JSON key "fields".
 */
@JsonClass(generateAdapter = true)
data class Image(val fields: Fields)

/**
 * The fields of an asset; its file is under the JSON key "file".
 */
@JsonClass(generateAdapter = true)
data class Fields(val file_: File)

/**
 * An asset's file, reached by its URL.
 */
@JsonClass(generateAdapter = true)
data class File(val url: String)
