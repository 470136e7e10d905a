/*
 * Reads and writes a Content as a JSON object whose only recognised key, "fields", holds the
 * Entry, and skips any other key on read. The nested object is handed to the Entry adapter taken
 * from the Moshi instance passed in, so that instance must be able to build one.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val entryAdapter: JsonAdapter<Entry> = moshi.adapter(Entry::class.java, emptySet(), "entry")

    override fun fromJson(reader: JsonReader): Content? {
        reader.beginObject()
        var entry: Entry? = null
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, or -1 for an unlisted name,
            // whose name and value must then both be consumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> entry = entryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entry", "fields", reader)
            }
        }
        reader.endObject()
        return Content(
            entry ?: throw Util.missingProperty("entry", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        entryAdapter.toJson(writer, value.entry)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Content").append(')')
    }
}
