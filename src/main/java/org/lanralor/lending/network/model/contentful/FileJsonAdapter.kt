/*
 * Turns a JSON object into File and back, field by field. Reading collects each recognised key
 * into a local variable and then builds File once the object ends; writing emits the four keys in
 * a fixed order. String values go through one shared adapter, and the details object goes to the
 * FileDetails adapter that Moshi supplies.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<File>() {
  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url",
      "fileName", "contentType", "details")

  /**
   * One nullable String adapter serves url, fileName and contentType.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val detailsAdapter: JsonAdapter<File.FileDetails?> =
      moshi.adapter(File.FileDetails::class.java, emptySet(), "details")

  /**
   * Every field may be null, so a missing key leaves its value null and raises no error; a key
   * that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): File {
    var url: String? = null
    var fileName: String? = null
    var contentType: String? = null
    var details: File.FileDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> fileName = stringAdapter.fromJson(reader)
        2 -> contentType = stringAdapter.fromJson(reader)
        3 -> details = detailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader is left positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return File(
        url = url,
        fileName = fileName,
        contentType = contentType,
        details = details
    )
  }

  override fun toJson(writer: JsonWriter, value: File?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    // All four names are written even when their values are null; whether a null pair reaches the
    // output depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.url)
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact result length: 21 characters of prefix, 4 for File and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("File").append(')') }
}
