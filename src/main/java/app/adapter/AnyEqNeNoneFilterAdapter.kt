/*
 * Serializes a DistributionModelEnumFilterInput into JSON names and values, writing only those of
 * the keys "any", "eq", "ne" and "none" whose fields are Optional.Present. List fields go through
 * a list adapter of StringEnumAdapter, and single fields go through StringEnumAdapter directly,
 * each wrapped to accept null.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object AnyEqNeNoneFilterAdapter : Adapter<api.schema.DistributionModelEnumFilterInput> {
  /**
   * fromJson always throws IllegalStateException through error, because this type is only ever
   * written and never read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.DistributionModelEnumFilterInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.DistributionModelEnumFilterInput
  ) {
    if (value.any is Optional.Present<*>) {
      writer.name("any")
      Adapters.present(Adapters.nullable(Adapters.list(StringEnumAdapter))).toJson(writer, customScalarAdapters, value.any)
    }
    if (value.eq is Optional.Present<*>) {
      writer.name("eq")
      Adapters.present(Adapters.nullable(StringEnumAdapter)).toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present<*>) {
      writer.name("ne")
      Adapters.present(Adapters.nullable(StringEnumAdapter)).toJson(writer, customScalarAdapters, value.ne)
    }
    if (value.none is Optional.Present<*>) {
      writer.name("none")
      Adapters.present(Adapters.nullable(Adapters.list(StringEnumAdapter))).toJson(writer, customScalarAdapters, value.none)
    }
  }
}
