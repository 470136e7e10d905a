/*
 * Reads and writes a mark object whose single known key, type, is required: reading skips other
 * keys and fails if type is null or never appears, and writing emits only type.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RichText_MarkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichText.Mark>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): RichText.Mark {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"type": null} throws here, naming the key and the reader's path,
                // while {} passes the loop and fails at construction instead.
                0 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be known once the object is fully consumed, so this check comes after
        // endObject.
        return RichText.Mark(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null mark is refused rather than written as JSON null; writing null requires a null-safe
     * wrapper of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: RichText.Mark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity 35 is the length of GeneratedJsonAdapter(RichText.Mark): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RichText.Mark").append(')')
    }
}
