/*
 * Reads and writes UpdateDonationMutation.Shop, handing its single updateDonation object to
 * UpdateDonationAdapter in both directions.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UpdateDonationMutation

object UpdateDonationResultAdapter : b_2<UpdateDonationMutation.Shop> {
  override fun a(reader: f_2, customScalarAdapters: p_2): UpdateDonationMutation.Shop {
    var updateDonation: UpdateDonationMutation.UpdateDonation? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // updateDonation stays null if absent, and the Shop is built anyway.
        0 -> updateDonation = d_2.b(d_2.d(UpdateDonationAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateDonationMutation.Shop(
      updateDonation = updateDonation
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateDonationMutation.Shop) {
    writer.l("updateDonation")
    d_2.b(d_2.d(UpdateDonationAdapter, false, 1, null)).b(writer, customScalarAdapters, value.updateDonation)
  }

  private val RESPONSE_NAMES = listOf("updateDonation")
}
