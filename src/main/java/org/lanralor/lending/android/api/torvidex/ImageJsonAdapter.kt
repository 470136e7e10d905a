/*
 * Reads and writes Image as a JSON object whose only required key, "fields", is passed to the
 * Fields adapter taken from Moshi at construction. Any other name is skipped along with its value,
 * so extra keys do no harm. The Image is built only after the closing brace, once the loop has
 * seen every key.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    private val options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<Fields> = moshi.adapter(Fields::class.java, emptySet(), "fields")

    override fun fromJson(reader: JsonReader): Image {
        var fields: Fields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately, while a repeated key simply overwrites the
                // earlier value.
                0 -> fields =
                    fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fields",
                        "fields",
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
        return Image(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    /**
     * A null value throws here, so a caller that must write nulls has to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Image)"
    }
}
