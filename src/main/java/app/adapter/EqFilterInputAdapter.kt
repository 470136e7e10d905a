/*
 * Writes a BoolKeyFilterInput as JSON with at most one key, "eq", present only when the eq field
 * is Optional.Present and written by Adapters.l; reading always throws.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object EqFilterInputAdapter : Adapter<api.schema.BoolKeyFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.BoolKeyFilterInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.BoolKeyFilterInput
  ) {
    if (value.eq is Optional.Present<*>) {
      writer.name("eq")
      Adapters.present(Adapters.l).toJson(writer, customScalarAdapters, value.eq)
    }
  }
}
