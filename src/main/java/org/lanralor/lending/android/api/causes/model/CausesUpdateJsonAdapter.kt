/*
 * Reads and writes a CausesUpdate as a JSON object with one recognized key, "fields", whose value
 * goes to the adapter Moshi supplies for CausesUpdate.Fields. All other names and their values are
 * skipped. Parsing consumes the full object before it constructs the update, because "fields" may
 * arrive anywhere among the names.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CausesUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<CausesUpdate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<CausesUpdate.Fields> =
        moshi.adapter(CausesUpdate.Fields::class.java, emptySet(), "fields")

    override fun fromJson(reader: JsonReader): CausesUpdate {
        var fields: CausesUpdate.Fields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null fields value is rejected immediately, and a repeated fields key keeps the
                // last value read.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        // This is reached only after endObject, so an absent fields key throws a missing-property
        // error instead of returning a partial update.
        return CausesUpdate(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CausesUpdate?
    ) {
        // Null cannot be written directly, and a caller that wants null output needs the nullSafe
        // wrapper named in the message.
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

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CausesUpdate").append(')')
    }
}
