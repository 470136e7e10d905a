/*
 * Models a file entry read from JSON by the generated adapters below, with optional image
 * dimensions nested under details; the app's own Uri type gives callers an https form of the
 * stored URL.
 */
package org.lanralor.lending.network.model.contentful

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class File(
    val url: String?,
    val fileName: String?,
    val contentType: String?,
    val details: FileDetails?
) {

    /**
     * Null when url is null; otherwise the parsed URL is rebuilt with its scheme set to https,
     * whatever scheme it had or lacked.
     */
    val httpsUri: Uri?
        get() {
            return if (url != null) { Uri.parse(url)?.run {
                        buildUpon()?.run { scheme("https") }?.build() }
            } else {
                null
            }
        }

    @JsonClass(generateAdapter = true)
    data class FileDetails(
        @Json(name = "image") val imageInfo: FileImageInfo?
    ) {

        @JsonClass(generateAdapter = true)
        data class FileImageInfo(
            val width: Int,
            val height: Int
        )
    }
}
