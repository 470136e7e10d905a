/*
 * Reads and writes the fields of an additional-content entry: an animation wrapper found under the
 * JSON key "file", and a rich text value. Neither key is required, so an empty object gives
 * Fields(animation = null, richText = null). The animation wrapper and RichText are delegated to
 * the adapters Moshi resolves for their types.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DonationAppealContent_AdditionalContent_FieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DonationAppealContent.AdditionalContent.Fields>() {

    // The animation is stored under the JSON name "file"
    private val options: JsonReader.Options = JsonReader.Options.of("file", "richText")

    /**
     * The "animation" argument only labels the property in Moshi's lookup errors. The JSON key
     * stays "file" in both options and toJson.
     */
    private val animationAdapter: JsonAdapter<DonationAppealContent.AdditionalContent.Animation>
            = moshi.adapter(DonationAppealContent.AdditionalContent.Animation::class.java,
        emptySet(), "animation")

    private val richTextAdapter: JsonAdapter<RichText> =
        moshi.adapter(RichText::class.java, emptySet(), "richText")

    override fun fromJson(reader: JsonReader): DonationAppealContent.AdditionalContent.Fields {
        reader.beginObject()
        var animation: DonationAppealContent.AdditionalContent.Animation? = null
        var richText: RichText? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither key has a null check, so a JSON null or an absent key leaves the value
                // null. The sibling adapters treat their required keys differently.
                0 -> animation = animationAdapter.fromJson(reader)
                1 -> richText = richTextAdapter.fromJson(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DonationAppealContent.AdditionalContent.Fields(animation = animation,
            richText = richText)
    }

    override fun toJson(writer: JsonWriter,
                        fields: DonationAppealContent.AdditionalContent.Fields?) {
        if (fields == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This name has to match the read key "file". Writing any other name would produce JSON
        // whose animation fromJson skips as unknown.
        writer.name("file")
        animationAdapter.toJson(writer, fields.animation)
        writer.name("richText")
        richTextAdapter.toJson(writer, fields.richText)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DonationAppealContent.AdditionalContent.Fields)"
}
