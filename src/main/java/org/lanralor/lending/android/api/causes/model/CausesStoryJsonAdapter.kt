/*
 * Converts between CausesStory and a JSON object by reading and writing only its fields key, whose
 * value goes through the Moshi adapter resolved for CausesStory.Fields. Other keys are skipped. A
 * null fields value throws inside the loop, and an object without the key throws a
 * missing-property error after endObject.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** JSON adapter to parse out the fields from the resulting object */
internal class CausesStoryJsonAdapter(moshi: Moshi) : JsonAdapter<CausesStory>() {

    /**
     * Index 0 in selectName's result means the fields key; -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<CausesStory.Fields> = moshi.adapter(
        CausesStory.Fields::class.java,
        emptySet(),
        "fields"
    )

    override fun fromJson(reader: JsonReader): CausesStory {
        var fields: CausesStory.Fields? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fields = fieldsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fields", "fields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CausesStory(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers needing null must use
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CausesStory?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    /**
     * 33 equals the output length: 21 for the prefix, 11 for CausesStory and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CausesStory").append(')')
    }
}
