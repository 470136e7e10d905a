/*
 * Parses and writes one additional-content entry of a donation appeal. The entry is an object
 * whose "fields" key is required and is delegated to the adapter Moshi returns for
 * AdditionalContent.Fields. Unknown keys are skipped without error, so only "fields" affects the
 * result.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationAppealContent_AdditionalContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<DonationAppealContent.AdditionalContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<DonationAppealContent.AdditionalContent.Fields> =
        moshi.adapter(DonationAppealContent.AdditionalContent.Fields::class.java,
            emptySet(), "fields")

    override fun fromJson(reader: JsonReader): DonationAppealContent.AdditionalContent {
        reader.beginObject()
        var fields: DonationAppealContent.AdditionalContent.Fields? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, and an absent "fields" key fails after the loop, so
                // every returned AdditionalContent has non-null fields.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so the error for a missing key comes after the whole
        // entry has been consumed.
        return DonationAppealContent.AdditionalContent(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        additionalContent: DonationAppealContent.AdditionalContent?) {
        // Null input throws instead of producing a JSON null, so a caller with a nullable position
        // must wrap this adapter.
        if (additionalContent == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, additionalContent.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DonationAppealContent.AdditionalContent)"
}
