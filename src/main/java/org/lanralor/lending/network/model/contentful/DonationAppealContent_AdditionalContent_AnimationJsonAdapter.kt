/*
 * Handles the animation wrapper object, which holds only a required "fields" key. Its value is the
 * title, description and file group read by the adapter Moshi provides for AnimationFields.
 * Reading skips unrecognised keys, and writing emits only "fields".
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationAppealContent_AdditionalContent_AnimationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DonationAppealContent.AdditionalContent.Animation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val fieldsAdapter: JsonAdapter<DonationAppealContent.AdditionalContent.AnimationFields>  =
        moshi.adapter(DonationAppealContent.AdditionalContent.AnimationFields::class.java,
            emptySet(), "fields")

    override fun fromJson(reader: JsonReader): DonationAppealContent.AdditionalContent.Animation {
        reader.beginObject()
        var fields: DonationAppealContent.AdditionalContent.AnimationFields? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only match that options can produce. A duplicate "fields" key
                // overwrites the earlier parse, while a null value throws at once.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
                    "fields", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If fields is still null here, the key never appeared. For example, {"sys": {}} throws a
        // missing-property error once the object is closed.
        return DonationAppealContent.AdditionalContent.Animation(
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        animation: DonationAppealContent.AdditionalContent.Animation?) {
        // A null animation cannot be written, so a parent that may hold none has to use a
        // null-safe adapter.
        if (animation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        fieldsAdapter.toJson(writer, animation.fields)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DonationAppealContent.AdditionalContent.Animation)"
}
