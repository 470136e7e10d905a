/*
 * Serializes Topic as its rawValue string and parses a non-null JSON string back with
 * Topic.fromRawValue, so both directions use the same raw text.
 */
package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object SortDirectionAdapter : Adapter<api.schema.Topic> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.Topic {
    val str = reader.nextString()!!
    return api.schema.Topic.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.Topic
  ) {
    writer.value(value.rawValue)
  }
}
