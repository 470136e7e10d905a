/*
 * Writes the variables of RemoveCreditByTypeMutation: basketId through d_2.a, creditType through
 * SectorEnumAdapter, and creditId through d_2.e wrapping d_2.k. Reading always throws
 * IllegalStateException.
 */
package app.graphql.adapters

import app.adapter.SectorEnumAdapter
import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.RemoveCreditByTypeMutation

object RemoveCreditByTypeMutationAdapter : b_2<RemoveCreditByTypeMutation> {
  override fun b(writer: g_2, customScalarAdapters: p_2, value: RemoveCreditByTypeMutation) {
    writer.l("basketId")
    d_2.a.b(writer, customScalarAdapters, value.basketId)
    writer.l("creditType")
    SectorEnumAdapter.b(writer, customScalarAdapters, value.creditType)
    // creditId and its key are written only when the value is a g0_2.c_2. Any other g0_2 value
    // leaves the key out of the output entirely.
    if (value.creditId is g0_2.c_2) {
      writer.l("creditId")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.creditId)
    }
  }

  override fun a(reader: f_2, customScalarAdapters: p_2): RemoveCreditByTypeMutation {
    error("Input type used in output position")
  }
}
