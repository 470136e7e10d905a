/*
 * Writes an IntFilterModifierInput field by field and never reads one, because a always throws
 * IllegalStateException. Each property that is a g0_2.c_2 gets a short key and its own adapter
 * chain. The range field is handed to a chain built around ComparisonFilterAdapter, whose b writes
 * the bounds.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.IntFilterModifierInput

object FilterInputAdapter : b_2<IntFilterModifierInput> {
  override fun a(reader: f_2, customScalarAdapters: p_2): IntFilterModifierInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: IntFilterModifierInput
  ) {
    // Keys differ from property names: anyOf is written as any, equalTo as eq, notEqualTo as ne,
    // and noneOf as none.
    if (value.anyOf is g0_2.c_2) {
      writer.l("any")
      d_2.e(d_2.b(d_2.a(d_2.b))).b(writer, customScalarAdapters, value.anyOf)
    }
    if (value.equalTo is g0_2.c_2) {
      writer.l("eq")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.equalTo)
    }
    if (value.notEqualTo is g0_2.c_2) {
      writer.l("ne")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.notEqualTo)
    }
    if (value.noneOf is g0_2.c_2) {
      writer.l("none")
      d_2.e(d_2.b(d_2.a(d_2.b))).b(writer, customScalarAdapters, value.noneOf)
    }
    if (value.range is g0_2.c_2) {
      writer.l("range")
      d_2.e(d_2.b(d_2.d(ComparisonFilterAdapter, false))).b(writer, customScalarAdapters, value.range)
    }
  }
}
