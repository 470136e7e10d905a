/*
 * Reads and writes the single displayName field of BasketQuery.PromoFund as a nullable String.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.BasketQuery

object PromoFundAdapter : b_2<BasketQuery.PromoFund> {
  override fun a(reader: f_2, customScalarAdapters: p_2): BasketQuery.PromoFund {
    var displayName: String? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // No !! follows, so a missing displayName yields a PromoFund with null.
        0 -> displayName = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return BasketQuery.PromoFund(
      displayName = displayName
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: BasketQuery.PromoFund) {
    writer.l("displayName")
    d_2.i.b(writer, customScalarAdapters, value.displayName)
  }

  private val RESPONSE_NAMES = listOf("displayName")
}
