package app.graphql.adapters

import org.lanralor.lending.network.queries.DonationAppealQuery

/**
 * Converts a donation campaign's amount_raised and target_amount, both read and written as Double
 * through h5.d_2.j. Both are optional, so a campaign with neither field still decodes.
 */
object LatestDonationCampaignAdapter : h5.b_2<DonationAppealQuery.LatestDonationCampaign> {
    private val RESPONSE_NAMES = listOf(
        "amount_raised",
        "target_amount"
    )
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): DonationAppealQuery.LatestDonationCampaign {
        var amount_raised: Double? = null
        var target_amount: Double? = null
        while (true) {
            // Index 0 fills amount_raised and index 1 fills target_amount. Any other index returns
            // immediately, leaving unseen fields null.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> amount_raised = h5.d_2.j.a(reader, customScalarAdapters)
                1 -> target_amount = h5.d_2.j.a(reader, customScalarAdapters)
                else -> return DonationAppealQuery.LatestDonationCampaign(amount_raised, target_amount)
            }
        }
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: DonationAppealQuery.LatestDonationCampaign) {
        writer.l("amount_raised")
        // One scalar adapter is reused for both fields because both are Double?. Writing keeps the
        // order amount_raised then target_amount.
        val scalarAdapter: h5.c0_2<Double> = h5.d_2.j
        scalarAdapter.b(writer, customScalarAdapters, value.amount_raised)
        writer.l("target_amount")
        scalarAdapter.b(writer, customScalarAdapters, value.target_amount)
    }
}
