/*
 * Reads and writes the data object of a rich-text node, whose only known key is uri; every other
 * key is skipped, and an absent or null uri simply gives Data with a null uri, so reading this
 * object never fails on missing fields.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RichText_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichText.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uri")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uri")

    override fun fromJson(reader: JsonReader): RichText.Data {
        reader.beginObject()
        var uri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If uri appears more than once, the last value wins, since each match overwrites
                // the variable.
                0 -> uri = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RichText.Data(
            uri = uri
        )
    }

    /**
     * Writing always emits the uri key and passes a null uri on to the nested adapter rather than
     * leaving the key out here.
     */
    override fun toJson(writer: JsonWriter, value_: RichText.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }

    /**
     * The capacity 35 is the length of GeneratedJsonAdapter(RichText.Data): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RichText.Data").append(')')
    }
}
