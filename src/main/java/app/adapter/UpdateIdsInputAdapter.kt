/*
 * Writes MyUpdatesSearchFilters as at most one key, updateIds, through the d_2.b(d_2.a(d_2.k))
 * chain. It never reads one, because a always throws IllegalStateException. When updateIds is not
 * a g0_2.c_2, nothing is written.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.MyUpdatesSearchFilters

object UpdateIdsInputAdapter : b_2<MyUpdatesSearchFilters> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      MyUpdatesSearchFilters {
    throw IllegalStateException("Input type used in output position")
  }


  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: MyUpdatesSearchFilters
  ) {
    if (value.updateIds is g0_2.c_2) {
      writer.l("updateIds")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.updateIds)
    }
  }
}
