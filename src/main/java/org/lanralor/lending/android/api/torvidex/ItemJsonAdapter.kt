/*
 * Maps Item to and from a JSON object holding one required key, "fields", whose value goes through
 * the ListFields adapter taken from Moshi. Decoding loops over the object's names, stores the
 * fields value, and discards unknown keys with their values. The Item is constructed only after
 * endObject.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
    /**
     * selectName returns 0 for "fields" and -1 for any other name, and the when below branches on
     * that result.
     */
    private val options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<ListFields> =
        moshi.adapter(ListFields::class.java, emptySet(), "fields")

    override fun fromJson(reader: JsonReader): Item {
        var fields: ListFields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
        // If the object never contained "fields", missingProperty throws instead of returning an
        // incomplete Item.
        return Item(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Item)"
    }
}
