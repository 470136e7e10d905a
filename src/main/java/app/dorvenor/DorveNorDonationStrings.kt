/*
 * Supplies the donation step's header, alternate header, body, custom-amount and no-donation
 * labels. Every getter reads its string resource through the Context anew on each access, so no
 * value is cached here.
 */
package app.dorvenor

import android.content.Context

class DorveNorDonationStrings(
    private val context: Context,
) {
    val donationBody: String
        get() = context.getString(R.string.monthly_good_donation_body)

    val donationCustom: String
        get() = context.getString(R.string.monthly_good_donation_custom)

    val donationHeader: String
        get() = context.getString(R.string.monthly_good_donation_header)

    val donationNone: String
        get() = context.getString(R.string.monthly_good_donation_none)

    val donationHeaderAlt: String
        get() = context.getString(R.string.monthly_good_donation_header_2)
}
