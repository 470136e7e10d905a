/*
 * Maps NullContent to a JSON object with a single optional key, "unused". Reading accepts an empty
 * object, a null value and extra keys, so any object whose "unused" value, if present, is a string
 * or null yields a NullContent. Writing emits only "unused".
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NullContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NullContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unused")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "unused")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "NullContent" + ")"

    override fun fromJson(reader: JsonReader): NullContent {
        var unused_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a missing "unused" key and a JSON null both
                // leave unused_ null.
                0 -> unused_ = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = NullContent(
                unused = unused_
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: NullContent?): Unit {
        // A null NullContent throws; wrap with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unused")
        stringAdapter.toJson(writer, value_.unused)
        writer.endObject()
    }
}
