/*
 * Reads and writes MGCategoryData as a JSON object with two required keys. The JSON key "total"
 * fills the Kotlin property count, and "items" fills a list decoded element by element through
 * Moshi's Item adapter. fromJson accepts the keys in any order and skips unknown ones. It checks
 * that both were present only after the object closes.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MGCategoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MGCategoryData>() {

    /**
     * Option indexes follow this list, so "total" is 0 and "items" is 1. Error messages name the
     * Kotlin property count next to the JSON key total.
     */
    private val options = JsonReader.Options.of("total", "items")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val itemsAdapter =
        moshi.adapter<List<Item>>(
            Types.newParameterizedType(List::class.java, Item::class.java),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): MGCategoryData {
        var count: Int? = null
        var items: List<Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in either order, so for {"items":[],"total":3} the loop fills
                // items first and then sets count to 3.
                0 -> count =
                    countAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "total",
                        reader
                    )
                1 -> items =
                    itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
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
        // If either key is missing, this throws and names the absent key.
        return MGCategoryData(
            count = count ?: throw Util.missingProperty("count", "total", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MGCategoryData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always writes "total" before "items", whatever order the input used.
        writer.name("total")
        countAdapter.toJson(writer, value.count)

        writer.name("items")
        itemsAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MGCategoryData)"
    }
}
