/*
 * Converts between CausesStorySlide.Fields and a JSON object with the keys slideMedia and
 * slideContentTopScrim, using one adapter per field type. slideMedia is optional: an absent key
 * leaves it null, and no null check is made on what the asset adapter returns.
 * slideContentTopScrim is required. It throws on an explicit null inside the loop and on a missing
 * key once the object is closed.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.lanralor.lending.network.model.contentful.Asset

/** JSON adapter to parse a CausesStorySlide.Fields object */
internal class CausesStorySlide_FieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CausesStorySlide.Fields>() {

    /**
     * Order matters: selectName returns 0 for slideMedia and 1 for slideContentTopScrim, matching
     * the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slideMedia",
        "slideContentTopScrim"
    )

    private val assetAdapter: JsonAdapter<Asset> = moshi.adapter(
        Asset::class.java,
        emptySet(),
        "slideMedia"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "slideContentTopScrim"
    )

    override fun fromJson(reader: JsonReader): CausesStorySlide.Fields {
        var slideMedia: Asset? = null
        var slideContentTopScrim: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike the other branch, because slideMedia is nullable.
                0 -> slideMedia = assetAdapter.fromJson(reader)
                1 -> slideContentTopScrim = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "slideContentTopScrim",
                        "slideContentTopScrim",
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
        // For example, an object holding only slideContentTopScrim set to true yields Fields with
        // null media and true, while an empty object throws the missing-property error for
        // slideContentTopScrim.
        return CausesStorySlide.Fields(
            slideMedia = slideMedia,
            slideContentTopScrim = slideContentTopScrim ?: throw Util.missingProperty(
                "slideContentTopScrim",
                "slideContentTopScrim",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CausesStorySlide.Fields?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("slideMedia")
        assetAdapter.toJson(writer, value_.slideMedia)
        writer.name("slideContentTopScrim")
        booleanAdapter.toJson(writer, value_.slideContentTopScrim)
        writer.endObject()
    }

    /**
     * 45 is the output length: 21 for the prefix, 23 for CausesStorySlide.Fields and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CausesStorySlide.Fields").append(')')
    }
}
