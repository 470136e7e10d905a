/*
 * Picks the empty-state title and subtitle strings, using the anonymous variant of each when the
 * user is not logged in; both read the resources again on every call.
 */
package app.loan.strings

import android.content.Context

import loans.R

class LoanEmptyStateText(private val context: Context) {

    fun getTitle(isLoggedIn: Boolean): String {
        return context.getString(
            if (isLoggedIn) R.string.loan_info_title
            else R.string.loan_info_title_anonymous)
    }

    fun getSubtitle(isLoggedIn: Boolean): String {
        return context.getString(
            if (isLoggedIn) R.string.loan_info_subtitle
            else R.string.loan_info_subtitle_anonymous)
    }
}
