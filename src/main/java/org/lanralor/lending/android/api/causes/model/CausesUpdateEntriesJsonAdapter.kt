/*
 * Converts between JSON and CausesUpdateEntries, following the shape of Moshi's adapters. fromJson
 * walks one object, hands the value of "items" to a list adapter obtained from Moshi, and skips
 * every other name. It builds the result only after the object closes. toJson writes an object
 * that holds just "items".
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CausesUpdateEntriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CausesUpdateEntries>() {

    /**
     * selectName returns 0 when the next name is "items" and -1 for any other name, and the when
     * in fromJson relies on these two values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * MutableList::class.java is the java.util.List class, so Moshi resolves an ordinary list
     * adapter whose element type is CausesUpdate.
     */
    private val itemsAdapter: JsonAdapter<List<CausesUpdate>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CausesUpdate::class.java
            ),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): CausesUpdateEntries {
        var items: List<CausesUpdate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for items fails here at once. If items appears twice, the later
                // value replaces the earlier one.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        // A missing items key only surfaces after the whole object has been consumed, as a
        // missing-property error.
        return CausesUpdateEntries(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CausesUpdateEntries?
    ) {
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

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CausesUpdateEntries").append(')')
    }
}
