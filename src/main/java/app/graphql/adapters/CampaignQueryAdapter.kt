/*
 * Writes the CampaignQuery variable contentKey through d_2.a. Since a throws
 * IllegalStateException, the query is only ever written, never read back.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CampaignQuery

object CampaignQueryAdapter : b_2<CampaignQuery>
{
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): CampaignQuery
  {
    error("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: CampaignQuery
  )
  {
    writer.l("contentKey")
    d_2.a.b(writer, customScalarAdapters, value.contentKey)
  }
}
