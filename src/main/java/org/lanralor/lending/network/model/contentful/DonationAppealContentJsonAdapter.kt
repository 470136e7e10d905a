/*
 * Reads and writes the top-level donation appeal object, whose only recognised key is "fields".
 * The value under that key goes to the adapter Moshi supplies for DonationAppealContent.Fields,
 * and any other key is skipped.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationAppealContentJsonAdapter(moshi: Moshi) : JsonAdapter<DonationAppealContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<DonationAppealContent.Fields> =
        moshi.adapter(DonationAppealContent.Fields::class.java, emptySet(), "fields")

    override fun fromJson(reader: JsonReader): DonationAppealContent {
        reader.beginObject()
        var fields: DonationAppealContent.Fields? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName gives the key's index in options, and here 0 is "fields". A JSON null
                // under it fails at once, and a repeated key replaces the earlier value.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the check below, so input such as {"sys": {}} is consumed
        // completely and then fails as a missing property.
        reader.endObject()
        return DonationAppealContent(
                fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, content: DonationAppealContent?) {
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, content.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DonationAppealContent)"
}
