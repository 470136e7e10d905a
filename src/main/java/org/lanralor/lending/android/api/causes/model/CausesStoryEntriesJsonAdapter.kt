/*
 * Converts between CausesStoryEntries and a JSON object whose only recognised key is items,
 * handing the array to a Moshi list adapter for CausesStory. Unknown keys are skipped, while a
 * null or absent items value makes fromJson throw.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** JSON adapter to parse out the items array */
internal class CausesStoryEntriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CausesStoryEntries>() {

    /**
     * selectName returns 0 for items and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<CausesStory>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CausesStory::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): CausesStoryEntries {
        var items: List<CausesStory>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched name that selectName left unread, then
                    // skipValue drops its whole value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If items appeared twice the last value wins, since each match overwrites the variable.
        return CausesStoryEntries(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CausesStoryEntries?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact output length: 21 for the prefix, 18 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CausesStoryEntries").append(')')
    }
}
