/*
 * Writes an IntKeyFilterModifierInput and never reads one, as a always throws
 * IllegalStateException. Its key names and adapter chains match FilterInputAdapter, except that it
 * has no range field.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.IntKeyFilterModifierInput

object SetFilterAdapter : b_2<IntKeyFilterModifierInput> {
  override fun a(reader: f_2, customScalarAdapters: p_2): IntKeyFilterModifierInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: IntKeyFilterModifierInput
  ) {
    // anyOf and noneOf use the d_2.b(d_2.a(d_2.b)) chain, while equalTo and notEqualTo use the
    // single d_2.k chain. An unset property emits no key.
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
