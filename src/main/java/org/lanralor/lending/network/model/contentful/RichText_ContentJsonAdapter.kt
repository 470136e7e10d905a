/*
 * Reads and writes one rich-text node as a JSON object with the keys nodeType, value, data,
 * content and marks, handing each value to an adapter fetched from the Moshi instance at
 * construction. Reading accepts the keys in any order, keeps the last value of a repeated key and
 * skips unknown keys, then builds the node, so nodeType must be present and non-null while the
 * other four may be missing. Child nodes under content go through a list adapter of this same node
 * type, so a tree is parsed recursively to whatever depth the JSON has.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RichText_ContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichText.Content>() {
    /**
     * Position in this table is the branch number in fromJson, 0 for nodeType through 4 for marks,
     * so reordering the names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodeType", "value", "data", "content",
        "marks")

    private val nodeTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nodeType")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "value")

    private val dataAdapter: JsonAdapter<RichText.Data?> =
        moshi.adapter(RichText.Data::class.java, emptySet(), "data")

    /**
     * This list adapter's element type is RichText.Content itself, which is what makes nested
     * content recurse back into this adapter.
     */
    private val childrenAdapter: JsonAdapter<List<RichText.Content>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RichText.Content::class.java), emptySet(), "content")

    private val marksAdapter: JsonAdapter<List<RichText.Mark>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RichText.Mark::class.java), emptySet(), "marks")

    override fun fromJson(reader: JsonReader): RichText.Content {
        reader.beginObject()
        var nodeType: String? = null
        var value: String? = null
        var data: RichText.Data? = null
        var children: List<RichText.Content>? = null
        var marks: List<RichText.Mark>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for nodeType fails here at once, with the reader's path,
                // while a missing key is only caught after the loop.
                0 -> nodeType = nodeTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nodeType", "nodeType", reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> data = dataAdapter.fromJson(reader)
                3 -> children = childrenAdapter.fromJson(reader)
                4 -> marks = marksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because the loop has already consumed the object, a missing nodeType is reported only
        // after all other keys were read.
        return RichText.Content(
            nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
            value = value,
            data = data,
            content = children,
            marks = marks
        )
    }

    /**
     * All five keys are always named, even for null fields, which are passed to their adapters as
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: RichText.Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeType")
        nodeTypeAdapter.toJson(writer, value_.nodeType)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("content")
        childrenAdapter.toJson(writer, value_.content)
        writer.name("marks")
        marksAdapter.toJson(writer, value_.marks)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of GeneratedJsonAdapter(RichText.Content): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RichText.Content").append(')')
    }
}
