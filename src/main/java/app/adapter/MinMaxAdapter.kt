/*
 * Writes a MinMaxRange as up to two keys, min and max, each through the d_2.j chain. It never
 * reads one, since a always throws IllegalStateException.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.MinMaxRange

object MinMaxAdapter : b_2<MinMaxRange> {
  override fun a(reader: f_2, customScalarAdapters: p_2): MinMaxRange
      {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: MinMaxRange
  ) {
    // A bound that is not a g0_2.c_2 is left out, so an open-ended range writes only one key.
    if (value.min is g0_2.c_2) {
      writer.l("min")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.min)
    }
    if (value.max is g0_2.c_2) {
      writer.l("max")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.max)
    }
  }
}
