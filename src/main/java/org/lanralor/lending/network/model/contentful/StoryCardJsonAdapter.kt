/*
 * Reads and writes a card as an object with one required key, fields, whose contents are handled
 * by the Fields adapter obtained from Moshi; unknown keys at this level are skipped.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<StoryCard.Fields> =
        moshi.adapter(StoryCard.Fields::class.java, emptySet(), "fields")

    override fun fromJson(reader: JsonReader): StoryCard {
        reader.beginObject()
        var fields: StoryCard.Fields? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"fields": null} fails here with the path of the value, while a missing fields
                // key falls through to the check at construction.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fields", "fields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fields is checked only after endObject, so the whole object has been consumed before a
        // missing key is reported.
        return StoryCard(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    /**
     * The card always writes exactly one key, and a null card throws unless this adapter is
     * wrapped null-safe.
     */
    override fun toJson(writer: JsonWriter, value_: StoryCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    /**
     * The capacity 31 is the length of GeneratedJsonAdapter(StoryCard): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StoryCard").append(')')
    }
}
