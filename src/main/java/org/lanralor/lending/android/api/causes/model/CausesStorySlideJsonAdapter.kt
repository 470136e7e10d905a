/*
 * Converts between CausesStorySlide and a JSON object, mapping only the fields key through the
 * Moshi adapter resolved for CausesStorySlide.Fields. Parsing walks every name and skips unknown
 * ones along with their values. It requires fields to be present and non-null before building the
 * slide.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** JSON adapter to parse out the fields from the resulting CausesStorySlide */
internal class CausesStorySlideJsonAdapter(moshi: Moshi) : JsonAdapter<CausesStorySlide>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<CausesStorySlide.Fields> = moshi.adapter(
        CausesStorySlide.Fields::class.java,
        emptySet(),
        "fields"
    )

    override fun fromJson(reader: JsonReader): CausesStorySlide {
        var fields: CausesStorySlide.Fields? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated fields key overwrites the earlier parsed value.
                0 -> fields = fieldsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fields", "fields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing check, so the reader has consumed the whole object
        // when that error is raised.
        reader.endObject()
        return CausesStorySlide(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CausesStorySlide?) {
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
     * 38 is the output length: 21 for the prefix, 16 for CausesStorySlide and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CausesStorySlide").append(')')
    }
}
