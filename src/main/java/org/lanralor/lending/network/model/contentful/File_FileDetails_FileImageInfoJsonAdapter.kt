package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes the width and height pair. Both are required integers: reading fails on a null
 * value at once, and fails after the object closes if either key never appeared. Writing always
 * emits width and then height.
 */
class File_FileDetails_FileImageInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<File.FileDetails.FileImageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * One adapter for primitive int is shared by both keys; because it cannot yield a real int for
   * JSON null, the null checks below are the only way a null is caught.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "width")

  override fun fromJson(reader: JsonReader): File.FileDetails.FileImageInfo {
    // Boxed nullable locals let the code tell a key that never appeared apart from a key that was
    // read.
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null value fails right here; for example {"width":null} throws before
          // height is looked at.
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
        }
        1 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run only after endObject, so keys may come in any order; {"width":640}
    // passes the loop and then fails because height is missing.
    if (width == null) {
      throw Util.missingProperty("width", "width", reader)
    }
    if (height == null) {
      throw Util.missingProperty("height", "height", reader)
    }
    return File.FileDetails.FileImageInfo(
        width = width,
        height = height
    )
  }

  override fun toJson(writer: JsonWriter, value: File.FileDetails.FileImageInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  /**
   * Capacity 52 is 21 for the prefix, 30 for the nested class path and 1 for the bracket.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("File.FileDetails.FileImageInfo").append(')') }
}
