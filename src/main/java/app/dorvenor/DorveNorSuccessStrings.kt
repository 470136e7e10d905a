/*
 * Builds the success screen's text: a header that is personalized when a name is known, a
 * subheader filled from a template, and a button label.
 */
package app.dorvenor

import android.content.Context
import app.util.formatMoney
import core.StyledText
import java.math.BigDecimal

class DorveNorSuccessStrings(
    private val context: Context,
) {
    /**
     * Fills the template's amount and category tokens, with the amount formatted by formatMoney
     * first.
     */
    fun getSuccessSubheader(amount: BigDecimal, category: String): String =
        StyledText.begin(context.getString(R.string.monthly_good_success_subheader))
            .addToken("amount", amount.formatMoney())
            .addToken("category", category)
            .buildString()

    /**
     * A null name falls back to the plain header resource instead of the name template.
     */
    fun getSuccessHeader(name: String?): String {
        return if (name != null) StyledText.begin(context.getString(R.string.monthly_good_success_header_name))
            .addToken("name", name)
            .buildString()
        else context.getString(R.string.monthly_good_success_header)
    }

    val successButton: String
        get() = context.getString(R.string.monthly_good_success_button)
}
