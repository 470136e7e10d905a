/*
 * Converts CreditType to its rawValue string when writing, and back through
 * CreditType.fromRawValue when reading; a null from nextString stops reading with an exception.
 */
package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object SectorEnumAdapter : Adapter<api.schema.CreditType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.CreditType {
    val str = reader.nextString()!!
    return api.schema.CreditType.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.CreditType
  ) {
    writer.value(value.rawValue)
  }
}
