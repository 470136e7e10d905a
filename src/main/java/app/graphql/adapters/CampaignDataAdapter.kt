/*
 * Reads and writes the top-level CampaignQuery.Data. Its two nested objects are handed to
 * CampaignContentfulAdapter and CampaignMyAdapter, and each of those is wrapped by d_2.c and then
 * by d_2.b.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CampaignQuery

object CampaignDataAdapter : b_2<CampaignQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "contentful",
    "my"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): CampaignQuery.Data {
    var contentful: CampaignQuery.Contentful? = null
    var my: CampaignQuery.My? = null

    while (true) {
      // Index 0 maps to contentful and index 1 maps to my, matching RESPONSE_NAMES. A field the
      // loop never yields stays null in the built Data, because no check follows the loop.
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> contentful = d_2.b(d_2.c(CampaignContentfulAdapter)).a(reader, customScalarAdapters)
        1 -> my = d_2.b(d_2.c(CampaignMyAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CampaignQuery.Data(
      contentful = contentful,
      my = my
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: CampaignQuery.Data) {
    writer.l("contentful")
    d_2.b(d_2.c(CampaignContentfulAdapter)).b(writer, customScalarAdapters, value.contentful)
    writer.l("my")
    d_2.b(d_2.c(CampaignMyAdapter)).b(writer, customScalarAdapters, value.my)
  }
}
