/*
 * Carries CampaignQuery.Contentful in both directions through d_2.m. Its only field, entries, is
 * typed Any?. a reads entries in a loop over RESPONSE_NAMES, and b writes it back under the same
 * key.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.CampaignQuery

object CampaignContentfulAdapter : b_2<CampaignQuery.Contentful> {
  private val RESPONSE_NAMES = listOf(
    "entries"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): CampaignQuery.Contentful {
    var entries: Any? = null
    
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> entries = d_2.m.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CampaignQuery.Contentful(
      entries = entries
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: CampaignQuery.Contentful) {
    writer.l("entries")
    d_2.m.b(writer, customScalarAdapters, value.entries)
  }
}
