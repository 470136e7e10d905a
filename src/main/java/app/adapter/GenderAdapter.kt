/*
 * Converts GenderEnum to and from a JSON string: toJson writes rawValue, and fromJson passes the
 * read string to GenderEnum.fromRawValue, throwing first if the reader yields null.
 */
package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object GenderAdapter : Adapter<api.schema.GenderEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.GenderEnum {
    val str = reader.nextString()!!
    return api.schema.GenderEnum.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.GenderEnum
  ) {
    writer.value(value.rawValue)
  }
}
