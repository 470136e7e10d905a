/*
 * Converts MediaContent to and from a JSON object whose only recognised key is "fields". The
 * nested object is passed to the MediaCard adapter that Moshi supplies. Reading walks the object
 * once, keeps the last "fields" value it sees and skips every other key. "fields" must be present
 * and non-null. Writing always emits exactly that one key.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<MediaContent.MediaCard>
            = moshi.adapter(MediaContent.MediaCard::class.java, emptySet(), "fields")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "MediaContent" + ")"

    override fun fromJson(reader: JsonReader): MediaContent {
        var fields_: MediaContent.MediaCard? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with JsonDataException. An absent key is caught
                // only after the loop, so each case gets its own error message.
                0 -> fields_ = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} skips the loop entirely, leaves fields_ null and throws here, after
        // endObject has already consumed the closing brace.
        val result = MediaContent(
                fields = fields_ ?: throw Util.missingProperty("fields", "fields", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MediaContent?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
