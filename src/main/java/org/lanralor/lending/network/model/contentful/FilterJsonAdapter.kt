package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes the outer Filter object, whose only recognised key, fields, must be present and
 * non-null. Its content is passed to the Fields adapter.
 */
class FilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Filter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fields")

  /**
   * The adapter is non-null in type, but its result is still checked because JSON null can reach
   * it.
   */
  private val fieldsAdapter: JsonAdapter<Filter.Fields> =
      moshi.adapter(Filter.Fields::class.java, emptySet(), "fields")

  override fun fromJson(reader: JsonReader): Filter {
    var fields: Filter.Fields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"fields":null} throws here as an unexpected null rather than being stored.
        0 -> {
          fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields",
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
    // Checked after the object closes, so {} or an object with only unknown keys fails here as a
    // missing property.
    if (fields == null) {
      throw Util.missingProperty("fields", "fields", reader)
    }
    return Filter(
        fields = fields
    )
  }

  override fun toJson(writer: JsonWriter, value: Filter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    fieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }

  /**
   * Capacity 28 is 21 for the prefix, 6 for Filter and 1 for the bracket.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Filter").append(')') }
}
