/*
 * Reads and writes EvveNorQuery.Data, which holds only my. a reads my through EvveNorMyAdapter
 * wrapped by d_2.c and d_2.b, and leaves it null if the loop never yields index 0. b writes my
 * back under the same key.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.EvveNorQuery

object EvveNorDataAdapter : b_2<EvveNorQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "my"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): EvveNorQuery.Data {
    var my: EvveNorQuery.My? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> my = d_2.b(d_2.c(EvveNorMyAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return EvveNorQuery.Data(
      my = my
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: EvveNorQuery.Data) {
    writer.l("my")
    d_2.b(d_2.c(EvveNorMyAdapter)).b(writer, customScalarAdapters, value.my)
  }
}
