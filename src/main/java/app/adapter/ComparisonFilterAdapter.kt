/*
 * Writes a Range as keyed bounds and never reads one. Method a always throws
 * IllegalStateException, and b emits whichever of the four bounds are set.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.Range

object ComparisonFilterAdapter : b_2<Range> {
  override fun a(reader: f_2, customScalarAdapters: p_2): Range {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: Range
  ) {
    // Only a bound that is a g0_2.c_2 is written; any other value leaves out both the key and the
    // value. Keys come out in gt, gte, lt, lte order.
    if (value.gt is g0_2.c_2) {
      writer.l("gt")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.gt)
    }
    if (value.gte is g0_2.c_2) {
      writer.l("gte")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.gte)
    }
    if (value.lt is g0_2.c_2) {
      writer.l("lt")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.lt)
    }
    if (value.lte is g0_2.c_2) {
      writer.l("lte")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.lte)
    }
  }
}
