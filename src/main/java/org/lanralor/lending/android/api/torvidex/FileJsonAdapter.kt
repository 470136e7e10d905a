/*
 * Reads and writes File as a JSON object with one required string key, "url". fromJson walks the
 * object's names, keeps the url value, and skips every other key together with its value. It
 * builds the File only after the object closes. toJson writes that single key back.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<File>() {

    private val options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): File {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, and when the key is repeated the last value
                // wins.
                0 -> url =
                    urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without a url key throws rather than building a File.
        return File(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: File?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(File)"
    }
}
