/*
 * Reads and writes TransactionType as a bare JSON string: fromJson requires a non-null string and
 * hands it to TransactionType.fromRawValue, and toJson writes rawValue back.
 */
package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object LoanTermAdapter : Adapter<api.schema.TransactionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.TransactionType {
    val str = reader.nextString()!!
    return api.schema.TransactionType.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.TransactionType
  ) {
    writer.value(value.rawValue)
  }
}
