/*
 * Writes a GenderEnumFilterModifierInput as JSON, mapping the Kotlin fields anyOf, equalTo,
 * notEqualTo and noneOf to the shorter keys "any", "eq", "ne" and "none". Each key is written only
 * when its field is Optional.Present, and gender values go through GenderAdapter, singly or as a
 * list.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object AnyEqNeNoneListFilterAdapter : Adapter<api.schema.GenderEnumFilterModifierInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.GenderEnumFilterModifierInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.GenderEnumFilterModifierInput
  ) {
    if (value.anyOf is Optional.Present<*>) {
      // The JSON key is this string, not the property name, so renaming the property leaves the
      // wire format unchanged but editing this string does not.
      writer.name("any")
      Adapters.present(Adapters.nullable(Adapters.list(GenderAdapter))).toJson(writer, customScalarAdapters, value.anyOf)
    }
    if (value.equalTo is Optional.Present<*>) {
      writer.name("eq")
      Adapters.present(Adapters.nullable(GenderAdapter)).toJson(writer, customScalarAdapters, value.equalTo)
    }
    if (value.notEqualTo is Optional.Present<*>) {
      writer.name("ne")
      Adapters.present(Adapters.nullable(GenderAdapter)).toJson(writer, customScalarAdapters, value.notEqualTo)
    }
    if (value.noneOf is Optional.Present<*>) {
      writer.name("none")
      Adapters.present(Adapters.nullable(Adapters.list(GenderAdapter))).toJson(writer, customScalarAdapters, value.noneOf)
    }
  }
}
