/*
 * Builds a styled borrower summary from name, optional country and lent amount, returning the
 * CharSequence from build() rather than a plain String.
 */
package app.loan.strings

import android.content.Context

import java.math.BigDecimal

import app.util.formatCurrencyNoDecimals
import core.StyledText
import loans.R

class LoanSummaryFormatter(private val context: Context) {

    fun formatSummary(name: String?, country: String?, amountLent: BigDecimal): CharSequence {
        // A null name falls back to the resource name; a null country selects the no-country
        // template and fills country with an empty string.
        val stringName = name ?: context.getString(R.string.borrower_name_fallback)
        val id = if (country == null) { R.string.strings_loan_summary_no_country } else { R.string.strings_loan_summary_has_country }
        return StyledText.begin(context.getString(id))
            .addToken("borrower", stringName)
            .color(context.getColor(R.color.text_highlight))
            .addToken("country", country ?: "")
            .addToken("amount", amountLent.formatCurrencyNoDecimals())
            .build()
    }
}
