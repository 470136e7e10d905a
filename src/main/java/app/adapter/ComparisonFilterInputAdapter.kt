/*
 * Writes a FloatRangeInput as up to four JSON bounds, "gt", "gte", "lt" and "lte", each through
 * the same Adapters.j adapter. Only Optional.Present bounds are written, so an input with just gt
 * and lte set emits those two keys. The bounds are written independently, with no check between
 * them.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object ComparisonFilterInputAdapter : Adapter<api.schema.FloatRangeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.FloatRangeInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.FloatRangeInput
  ) {
    if (value.gt is Optional.Present<*>) {
      writer.name("gt")
      Adapters.present(Adapters.j).toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.gte is Optional.Present<*>) {
      writer.name("gte")
      Adapters.present(Adapters.j).toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lt is Optional.Present<*>) {
      writer.name("lt")
      Adapters.present(Adapters.j).toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.lte is Optional.Present<*>) {
      writer.name("lte")
      Adapters.present(Adapters.j).toJson(writer, customScalarAdapters, value.lte)
    }
  }
}
