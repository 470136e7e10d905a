package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonClass

/**
 * The content entries of the monthly-good category list, as the content service nests them: an
 * item's fields hold the list's contents, each content's fields hold one category [Entry], and each
 * image's fields hold its file.
 */
@JsonClass(generateAdapter = true)
data class Item(val fields: ListFields)

@JsonClass(generateAdapter = true)
data class ListFields(val content: List<Content>)

/** One category entry, read from the JSON key "fields". */
@JsonClass(generateAdapter = true)
data class Content(val entry: Entry)

@JsonClass(generateAdapter = true)
data class Image(val fields: Fields)

/** The image's file, read from the JSON key "file". */
@JsonClass(generateAdapter = true)
data class Fields(val file_: File)

@JsonClass(generateAdapter = true)
data class File(val url: String)
