/*
 * Chooses singular or plural labels for loan, lender and borrower counts, and builds the impact
 * line and button captions from string resources. Each method reads the Context's resources on
 * every call and keeps no state of its own.
 */
package app.loan.strings

import android.content.Context

import core.StyledText
import loans.R

class LoanStatsText(private val context: Context) {
    fun getLoanCountText(count: Int): String {
        // Only exactly 1 takes the singular form; 0, negatives and larger counts all take the
        // plural, and count itself is not inserted into the string.
        val resId = if (count == 1) {
            R.string.strings_loan_stat_text_loan_count_singular
        } else {
            R.string.strings_loan_stat_text_loan_count_plural
        }
        return context.getString(resId)
    }

    fun getLenderCountText(count: Int): String {
        val resId = if (count == 1) {
            R.string.strings_loan_stat_text_lender_count_singular
        } else {
            R.string.strings_loan_stat_text_lender_count_plural
        }
        return context.getString(resId)
    }

    fun getBorrowerCountText(count: Int): String {
        val resId = if (count == 1) {
            R.string.strings_loan_stat_text_borrower_count_singular
        } else {
            R.string.strings_loan_stat_text_borrower_count_plural
        }
        return context.getString(resId)
    }

    /**
     * A loanCount of 1 wins before value is checked; otherwise a value of 50 or below returns
     * null, and above that the value token gets 100 minus value, so value 80 renders 20.
     */
    fun getImpactText(value: Int, loanCount: Int): String? {
        if (loanCount == 1) return context.getString(R.string.strings_loan_stat_text_impact_estimate_one_basket_item)
        if (value <= 50) return null
        return StyledText.begin(context.getString(R.string.impact_stats_loans_stats))
            .addTokenObject("value", (100 - value))
            .buildString()
    }

    fun getFindLoanButtonText(): String {
        return context.getString(R.string.impact_stats_cta_find_loan_button)
    }

    fun getCountriesButtonText(): String {
        return context.getString(R.string.impact_stats_countries_button)
    }
}
