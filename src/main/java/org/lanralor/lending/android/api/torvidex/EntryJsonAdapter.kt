/*
 * Converts an Entry to and from a JSON object with six keys, each one required and non-null on
 * read. Reading stores each value in a nullable local as its key appears, in any order. The Entry
 * is built only after the object closes, so a key that never appears raises a missing-property
 * error, while a key holding JSON null raises an unexpected-null error. Writing emits all six keys
 * in a fixed order. All strings share one adapter, and both images share another.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import api.schema.Category as MonthlyGoodCategory

class EntryJsonAdapter(moshi: Moshi) : JsonAdapter<Entry>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "category", "imageUrl", "iconUrl", "subject", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This adapter comes from the Moshi instance given, so how a category is converted depends on
     * whatever adapter that instance has registered for the category type.
     */
    private val dorveNorCategoryAdapter: JsonAdapter<MonthlyGoodCategory> =
        moshi.adapter(MonthlyGoodCategory::class.java, emptySet(), "category")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Entry? {
        reader.beginObject()
        var name: String? = null
        var category: MonthlyGoodCategory? = null
        var imageUrl: Image? = null
        var iconUrl: Image? = null
        var subject: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // Indices follow the order of names in options, from 0 for name to 5 for description,
            // so both lists must stay aligned when a key is added.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> category = dorveNorCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                2 -> imageUrl = imageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                3 -> iconUrl = imageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                4 -> subject = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subject", "subject", reader)
                5 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
            }
        }
        // A key that appears twice overwrites its earlier value, so the last occurrence wins.
        reader.endObject()
        return Entry(
            name ?: throw Util.missingProperty("name", "name", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            subject ?: throw Util.missingProperty("subject", "subject", reader),
            description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is
     * what allows null.
     */
    override fun toJson(writer: JsonWriter, value: Entry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        dorveNorCategoryAdapter.toJson(writer, value.category)
        writer.name("imageUrl")
        imageAdapter.toJson(writer, value.imageUrl)
        writer.name("iconUrl")
        imageAdapter.toJson(writer, value.iconUrl)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * Capacity 27 is exactly the length of "GeneratedJsonAdapter(Entry)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Entry").append(')')
    }
}
