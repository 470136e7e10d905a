/*
 * A SealedContent variant holding only one optional string, unused.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonClass
import app.content2.SealedContent

@JsonClass(generateAdapter = true)
data class NullContent(
    val unused: String?
) : SealedContent()
