/*
 * Writes an IntListFilterModifierInput and never reads one, since a always throws
 * IllegalStateException. It uses FilterInputAdapter's key names but has no range field, and it
 * adds allOf, written under the key all.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.IntListFilterModifierInput

object ListFilterAdapter : b_2<IntListFilterModifierInput> {
  override fun a(reader: f_2, customScalarAdapters: p_2): IntListFilterModifierInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: IntListFilterModifierInput
  ) {
    // allOf, anyOf and noneOf share the d_2.b(d_2.a(d_2.b)) chain, while equalTo and notEqualTo
    // use d_2.k. An unset property emits no key.
    if (value.allOf is g0_2.c_2) {
      writer.l("all")
      d_2.e(d_2.b(d_2.a(d_2.b))).b(writer, customScalarAdapters, value.allOf)
    }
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
  }
}
