/*
 * Converts between CausesStory.Fields and a JSON object with six required keys, each decoded by an
 * adapter Moshi resolves for its type, with one string adapter shared by key and storyDescription.
 * fromJson collects values into nullable locals while walking the object. It throws as soon as any
 * known key holds null and skips unknown keys. After endObject, the constructor call checks the
 * locals in declaration order, so the first absent key in that order is the one reported. toJson
 * writes all six keys in the same fixed order.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import lending.CauseKey
import org.lanralor.lending.network.model.contentful.Asset
import org.lanralor.lending.network.model.contentful.Filter

internal class CausesStory_FieldsJsonAdapter(moshi: Moshi) : JsonAdapter<CausesStory.Fields>() {

    /**
     * Positions here are the indices selectName returns, so reordering this list means renumbering
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "causeKey",
        "displayRules",
        "storyDescription",
        "storyImage",
        "slides"
    )

    /**
     * Shared by key and storyDescription, though it is looked up with the key field name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val causeKeyAdapter: JsonAdapter<CauseKey> = moshi.adapter(
        CauseKey::class.java,
        emptySet(),
        "causeKey"
    )

    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(
        Filter::class.java,
        emptySet(),
        "displayRules"
    )

    private val assetAdapter: JsonAdapter<Asset> = moshi.adapter(
        Asset::class.java,
        emptySet(),
        "storyImage"
    )

    /**
     * Builds the List of CausesStorySlide type so Moshi resolves a list adapter whose elements use
     * the CausesStorySlide adapter.
     */
    private val slidesAdapter: JsonAdapter<List<CausesStorySlide>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CausesStorySlide::class.java),
        emptySet(),
        "slides"
    )

    override fun fromJson(reader: JsonReader): CausesStory.Fields {
        var key: String? = null
        var causeKey: CauseKey? = null
        var displayRules: Filter? = null
        var storyDescription: String? = null
        var storyImage: Asset? = null
        var slides: List<CausesStorySlide>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps the later value, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> causeKey = causeKeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("causeKey", "causeKey", reader)
                2 -> displayRules = filterAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayRules", "displayRules", reader)
                3 -> storyDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storyDescription", "storyDescription", reader)
                4 -> storyImage = assetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storyImage", "storyImage", reader)
                // An empty slides array is accepted here; only null is rejected.
                5 -> slides = slidesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slides", "slides", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object missing both causeKey and slides reports causeKey, since the
        // arguments are evaluated top to bottom.
        return CausesStory.Fields(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            causeKey = causeKey ?: throw Util.missingProperty("causeKey", "causeKey", reader),
            displayRules = displayRules ?: throw Util
                .missingProperty("displayRules", "displayRules", reader),
            storyDescription = storyDescription ?: throw Util
                .missingProperty("storyDescription", "storyDescription", reader),
            storyImage = storyImage ?: throw Util
                .missingProperty("storyImage", "storyImage", reader),
            slides = slides ?: throw Util.missingProperty("slides", "slides", reader)
        )
    }

    /**
     * Throws for a null value instead of writing JSON null, so nullable uses must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CausesStory.Fields?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("causeKey")
        causeKeyAdapter.toJson(writer, value_.causeKey)
        writer.name("displayRules")
        filterAdapter.toJson(writer, value_.displayRules)
        writer.name("storyDescription")
        stringAdapter.toJson(writer, value_.storyDescription)
        writer.name("storyImage")
        assetAdapter.toJson(writer, value_.storyImage)
        writer.name("slides")
        slidesAdapter.toJson(writer, value_.slides)
        writer.endObject()
    }

    /**
     * 40 is the output length: 21 for the prefix, 18 for CausesStory.Fields and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CausesStory.Fields").append(')')
    }
}
