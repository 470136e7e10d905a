/*
 * Maps EvveNorQuery.My, whose only entry, updates, is handed to EvveNorAdapter wrapped as
 * d_2.b(d_2.d(..., false, 1, null)). a and b build that same wrapping chain.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.EvveNorQuery

object EvveNorMyAdapter : b_2<EvveNorQuery.My>
{
  private val RESPONSE_NAMES = listOf("updates")

  override fun a(reader: f_2, customScalarAdapters: p_2): EvveNorQuery.My
  {
    var updates: EvveNorQuery.Updates? = null

    // Any result other than 0 ends the loop, and if updates never came, My is built with it null.
    while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> updates = d_2.b(d_2.d(EvveNorAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return EvveNorQuery.My(updates = updates)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: EvveNorQuery.My)
  {
    writer.l("updates")
    d_2.b(d_2.d(EvveNorAdapter, false, 1, null))
      .b(writer, customScalarAdapters, value.updates)
  }
}
