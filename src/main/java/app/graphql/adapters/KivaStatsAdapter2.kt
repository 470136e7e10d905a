/*
 * Converts the KivaStats object of DonationAppealQuery, which carries only latestDonationCampaign.
 * a() and b() both hand that field to LatestDonationCampaignAdapter, so the campaign amounts are
 * read and written there.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.DonationAppealQuery

object KivaStatsAdapter2 : h5.b_2<DonationAppealQuery.KivaStats> {
    private val RESPONSE_NAMES = listOf("latestDonationCampaign")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): DonationAppealQuery.KivaStats {
        var latestDonationCampaign: DonationAppealQuery.LatestDonationCampaign? = null
        // The loop continues only while index 0 is reported. If the field is absent,
        // latestDonationCampaign stays null and KivaStats is still built.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            latestDonationCampaign =
                h5.d_2.b(h5.d_2.d(LatestDonationCampaignAdapter, false)).a(
                    reader,
                    customScalarAdapters
                )
        }
        return DonationAppealQuery.KivaStats(latestDonationCampaign)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: DonationAppealQuery.KivaStats) {
        writer.l("latestDonationCampaign")
        h5.d_2.b(h5.d_2.d(LatestDonationCampaignAdapter, false)).b(
            writer,
            customScalarAdapters,
            value.latestDonationCampaign
        )
    }
}
