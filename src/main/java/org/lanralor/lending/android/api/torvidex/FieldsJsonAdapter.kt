/*
 * Maps a Fields to and from a JSON object whose only recognised key, "file", fills the Kotlin
 * property file_, and skips other keys on read. The nested value goes through the File adapter
 * from the supplied Moshi, and reading fails if "file" is absent or null.
 */
package org.lanralor.lending.android.api.torvidex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldsJsonAdapter(moshi: Moshi) : JsonAdapter<Fields>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file")

    private val fileAdapter: JsonAdapter<File> = moshi.adapter(File::class.java, emptySet(), "file")

    override fun fromJson(reader: JsonReader): Fields? {
        reader.beginObject()
        var file_: File? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors name both the property file_ and the JSON key file.
                0 -> file_ = fileAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("file_", "file", reader)
            }
        }
        reader.endObject()
        return Fields(
            file_ ?: throw Util.missingProperty("file_", "file", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Fields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        fileAdapter.toJson(writer, value.file_)
        writer.endObject()
    }

    /**
     * Capacity 28 is exactly the length of "GeneratedJsonAdapter(Fields)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Fields").append(')')
    }
}
