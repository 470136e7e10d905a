/*
 * Reads and writes FileDetails, whose single JSON key image maps to the imageInfo property. The
 * nested object is handed to the FileImageInfo adapter, and any other key is skipped.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class File_FileDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<File.FileDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  /**
   * The label imageInfo is the Kotlin property name; the JSON key stays image.
   */
  private val imageInfoAdapter: JsonAdapter<File.FileDetails.FileImageInfo?> =
      moshi.adapter(File.FileDetails.FileImageInfo::class.java, emptySet(), "imageInfo")

  /**
   * An absent or null image leaves imageInfo null, so a details object of {} still parses.
   */
  override fun fromJson(reader: JsonReader): File.FileDetails {
    var imageInfo: File.FileDetails.FileImageInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageInfo = imageInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return File.FileDetails(
        imageInfo = imageInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: File.FileDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageInfoAdapter.toJson(writer, value.imageInfo)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 for the prefix, 16 for File.FileDetails and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("File.FileDetails").append(')') }
}
