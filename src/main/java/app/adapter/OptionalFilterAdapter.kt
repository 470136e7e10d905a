/*
 * Writes a StringKeyFilterInput and never reads one, because a always throws
 * IllegalStateException. Its keys (any, eq, ne and none) match the other filter adapters, but its
 * values go through d_2.i and d_2.a instead of d_2.k and d_2.b.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.StringKeyFilterInput

object OptionalFilterAdapter : b_2<StringKeyFilterInput> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      StringKeyFilterInput {
    throw IllegalStateException("Input type used in output position")
  }


  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: StringKeyFilterInput
  ) {
    // Only properties that are g0_2.c_2 are written, in any, eq, ne, none order.
    if (value.any is g0_2.c_2) {
      writer.l("any")
      d_2.e(d_2.b(d_2.a(d_2.a))).b(writer, customScalarAdapters, value.any)
    }
    if (value.eq is g0_2.c_2) {
      writer.l("eq")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is g0_2.c_2) {
      writer.l("ne")
      d_2.e(d_2.i).b(writer, customScalarAdapters, value.ne)
    }
    if (value.none is g0_2.c_2) {
      writer.l("none")
      d_2.e(d_2.b(d_2.a(d_2.a))).b(writer, customScalarAdapters, value.none)
    }
  }
}
