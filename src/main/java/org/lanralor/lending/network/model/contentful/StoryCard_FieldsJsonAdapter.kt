/*
 * Reads and writes the fields object of a card: key is a required string, while cardTitle,
 * backgroundMedia and link may be absent or null. Each value goes through an adapter taken from
 * Moshi, with the rich-text and asset adapters parsing their nested objects. Reading collects
 * values into local variables while scanning keys in any order, then checks key and builds Fields;
 * writing emits the four keys in a fixed order.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StoryCard_FieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryCard.Fields>() {
    /**
     * Position in this table is the branch number in fromJson, from 0 for key to 3 for link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "cardTitle", "backgroundMedia", "link")

    /**
     * Both this and nullableStringAdapter are String adapters from Moshi; only the branch for key
     * rejects a null result, which is what makes key required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    private val nullableRichTextAdapter: JsonAdapter<RichText?> =
        moshi.adapter(RichText::class.java, emptySet(), "cardTitle")

    private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
        emptySet(), "backgroundMedia")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "link")

    override fun fromJson(reader: JsonReader): StoryCard.Fields {
        reader.beginObject()
        var key: String? = null
        var cardTitle: RichText? = null
        var backgroundMedia: Asset? = null
        var link: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"key": null, "link": "x"} stops here with an error for key before
                // link is ever read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> cardTitle = nullableRichTextAdapter.fromJson(reader)
                2 -> backgroundMedia = nullableAssetAdapter.fromJson(reader)
                3 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If key never appeared this throws after the object is consumed; optional fields that
        // were absent stay null.
        return StoryCard.Fields(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            cardTitle = cardTitle,
            backgroundMedia = backgroundMedia,
            link = link
        )
    }

    /**
     * All four keys are named even when optional values are null, leaving how null is written to
     * the nested adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: StoryCard.Fields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("cardTitle")
        nullableRichTextAdapter.toJson(writer, value_.cardTitle)
        writer.name("backgroundMedia")
        nullableAssetAdapter.toJson(writer, value_.backgroundMedia)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * The capacity 38 is the length of GeneratedJsonAdapter(StoryCard.Fields): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("StoryCard.Fields").append(')')
    }
}
