/*
 * Maps CampaignQuery.My, which holds a single torviDex entry. Both a and b hand that entry to
 * CampaignTorviDexAdapter, wrapped the same way in d_2.b(d_2.d(..., false, 1, null)).
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CampaignQuery

object CampaignMyAdapter : b_2<CampaignQuery.My>
{
  private val RESPONSE_NAMES = listOf("torviDex")

  override fun a(reader: f_2, customScalarAdapters: p_2): CampaignQuery.My
  {
    var torviDex: CampaignQuery.TorviDex? = null

    while (true)
    {
      // Only position 0 matches. Any other result stops reading, and torviDex stays null if it
      // never came.
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> torviDex = d_2.b(d_2.d(CampaignTorviDexAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return CampaignQuery.My(torviDex = torviDex)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: CampaignQuery.My)
  {
    // The name is written even when torviDex is null, and that null value is passed on to the
    // wrapped adapter.
    writer.l("torviDex")
    d_2.b(d_2.d(CampaignTorviDexAdapter, false, 1, null))
      .b(writer, customScalarAdapters, value.torviDex)
  }
}
