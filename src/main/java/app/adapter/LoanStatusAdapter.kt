package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object LoanStatusAdapter : Adapter<api.schema.TorviDexStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.TorviDexStatus {
    // A JSON null makes !! throw; lookup maps the raw string to TorviDexStatus.
    val str = reader.nextString()!!
    return api.schema.TorviDexStatus.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.TorviDexStatus
  ) {
    // The rawValue written here is the string fromJson expects back.
    writer.value(value.rawValue)
  }
}
