package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonClass

/**
 * Structured rich text: a tree of content nodes.
 */
@JsonClass(generateAdapter = true)
data class RichText(
    val content: List<Content>
) {
    /**
     * This empty companion lets extension functions be declared as RichText.Companion members.
     */
    companion object

    /**
     * A content tree node.
     *
     * It stores the nodeType, a value, node data, marks (attributes like "bold"), and a list of
     * child content.
     */
    @JsonClass(generateAdapter = true)
    data class Content(
        val nodeType: String,
        val value: String?,
        val data: Data?,
        val content: List<Content>?,
        val marks: List<Mark>?,
    )

    @JsonClass(generateAdapter = true)
    data class Data(
        val uri: String?
    )

    @JsonClass(generateAdapter = true)
    data class Mark(
        val type: String
    )
}
