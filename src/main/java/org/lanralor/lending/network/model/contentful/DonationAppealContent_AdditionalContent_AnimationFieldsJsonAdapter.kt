/*
 * Converts the animation fields object, which holds an optional title, an optional description and
 * a required "file" entry. Keys may arrive in any order, and each value is held in a local until
 * endObject. Only then is the result built and the file check applied. One String adapter serves
 * both text keys, and the File value is delegated to the adapter Moshi returns for File.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DonationAppealContent_AdditionalContent_AnimationFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DonationAppealContent.AdditionalContent.AnimationFields>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "file")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val fileAdapter: JsonAdapter<File> =
        moshi.adapter(File::class.java, emptySet(), "file")

    override fun fromJson(reader: JsonReader):
            DonationAppealContent.AdditionalContent.AnimationFields {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var file: File? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or an absent key leaves title and description null. For example,
                // {"file": {...}} yields title = null and description = null.
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                // Unlike the text keys, a null file throws here. The error reports the property
                // name "file_" and the JSON name "file".
                2 -> file = fileAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("file_", "file", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The file check runs only here, after the object is closed, so {"title": "a"} is read
        // completely and then fails as missing "file".
        return DonationAppealContent.AdditionalContent.AnimationFields(
            title = title,
            description = description,
            file = file ?: throw Util.missingProperty("file_", "file", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        animationFields: DonationAppealContent.AdditionalContent.AnimationFields?) {
        if (animationFields == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        // All three names are written in a fixed order. The title and description, which may be
        // null, go straight to the shared String adapter.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, animationFields.title)
        writer.name("description")
        stringAdapter.toJson(writer, animationFields.description)
        writer.name("file")
        fileAdapter.toJson(writer, animationFields.file)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(DonationAppealContent.AdditionalContent.AnimationFields)"
}
