/*
 * Writes a BasketInput's single basketId field as JSON, emitting the "basketId" key only when that
 * field is Optional.Present; an unset field yields no output at all.
 */
package app.adapter

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter

object BasketFilterInputAdapter : Adapter<api.schema.BasketInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      api.schema.BasketInput = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: api.schema.BasketInput
  ) {
    if (value.basketId is Optional.Present<*>) {
      writer.name("basketId")
      Adapters.present(Adapters.i).toJson(writer, customScalarAdapters, value.basketId)
    }
  }
}
