/*
 * Writes a FloatFilterInput whose only field, range, is emitted under "range" when it is
 * Optional.Present, as a nested object built by ComparisonFilterInputAdapter. The nullable wrapper
 * lets range be present with a null value.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object RangeFilterInputAdapter : Adapter<api.schema.FloatFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.FloatFilterInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.FloatFilterInput
  ) {
    if (value.range is Optional.Present<*>) {
      writer.name("range")
      Adapters.present(Adapters.nullable(Adapters.obj(ComparisonFilterInputAdapter))).toJson(writer, customScalarAdapters, value.range)
    }
  }
}
