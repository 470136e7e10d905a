/*
 * Maps DistributionModel to and from a JSON string. toJson writes rawValue, and fromJson reads a
 * string, fails at !! if the reader returns null, and looks it up with
 * DistributionModel.fromRawValue.
 */
package app.adapter

import h5.Adapter
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object RepaymentTypeAdapter : Adapter<api.schema.DistributionModel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.DistributionModel {
    val str = reader.nextString()!!
    return api.schema.DistributionModel.fromRawValue(str)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.DistributionModel
  ) {
    writer.value(value.rawValue)
  }
}
