/*
 * Converts RichText to and from a JSON object with one required key, "content", whose array goes
 * to a List<RichText.Content> adapter from Moshi. Nested nodes, their marks and their data are
 * read by whatever adapters Moshi supplies for those types, so this adapter handles only the top
 * level. Unknown top-level keys are skipped.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RichTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<List<RichText.Content>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RichText.Content::class.java),
            emptySet(), "content")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "RichText" + ")"

    override fun fromJson(reader: JsonReader): RichText {
        var content_: List<RichText.Content>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and a missing key throws at construction below. An
                // empty array is accepted, giving a RichText with no nodes.
                0 -> content_ = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RichText(
                content = content_ ?: throw Util.missingProperty("content", "content", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RichText?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // Only the node list is written back under "content", so keys skipped during reading are
        // not preserved on a round trip.
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
