/*
 * Reads and writes ListFields as a JSON object whose one required key, "content", holds an array
 * of Content values. fromJson loops over the names, decodes content through a list adapter built
 * from Moshi, and skips every other key with its value. It builds the result after the object
 * closes. toJson emits the same single key.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ListFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListFields>() {

    private val options = JsonReader.Options.of("content")

    /**
     * The adapter is requested for the parameterized type List<Content>, so Moshi's Content
     * adapter decodes each array element.
     */
    private val contentAdapter =
        moshi.adapter<List<Content>>(
            Types.newParameterizedType(List::class.java, Content::class.java),
            emptySet(),
            "content"
        )

    override fun fromJson(reader: JsonReader): ListFields {
        var content: List<Content>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list, and only a null value or a missing
                // key fails.
                0 -> content =
                    contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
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
        return ListFields(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * A null argument throws, so a caller that needs nulls must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ListFields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListFields)"
    }
}
