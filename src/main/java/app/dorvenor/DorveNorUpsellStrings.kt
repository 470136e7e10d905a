/*
 * Supplies the upsell screen's title, body, continue-button and skip-button labels, each read from
 * its string resource through the Context on every property access.
 */
package app.dorvenor

import android.content.Context

class DorveNorUpsellStrings(
    private val context: Context,
) {
    val upsellBody: String
        get() = context.getString(R.string.monthly_good_upsell_body)

    val upsellContinueButton: String
        get() = context.getString(R.string.monthly_good_upsell_continue_button)

    val upsellTitle: String
        get() = context.getString(R.string.monthly_good_upsell_title)

    val upsellSkipButton: String
        get() = context.getString(R.string.monthly_good_upsell_skip_button)
}
