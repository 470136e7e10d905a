/*
 * Produces text for a previous loan: an image description, a greeting and a status title. Each one
 * fills name and country tokens in string-resource templates with StyledText.
 */
package app.loan.strings

import android.content.Context
import app.basket2.LoanStatus
import app.loan.R
import core.StyledText

class PreviousLoanTextProvider(private val context: Context) {
    private val previousLoanButtonText: String = context.getString(R.string.previous_loan_button)

    fun getPhotoDescription(borrowerName: String?): String {
        val text = context.getString(R.string.image_content_description)

        return StyledText.begin(text).addToken(
            name = "name",
            text = borrowerName ?: context.getString(R.string.image_content_description_default_name)
        ).buildString()
    }

    fun formatGreeting(name: String?): String {
        // A non-null name uses the template with a name token; a null name uses the plain
        // greeting.
        val text = if(name != null) {
            val text = context.getString(R.string.previous_loan_greeting_named)
            StyledText.begin(text).addToken(
                name = "name",
                text = name
            ).buildString()
        } else {
            context.getString(R.string.previous_loan_greeting)
        }
        return text
    }

    fun formatStatusTitle(
        loanStatus: LoanStatus?,
        borrowerName: String?,
        countryName: String?
    ): String? {
        // Both names are required; if either is null the method returns null before looking at the
        // status.
        if(borrowerName == null || countryName == null) return null

        // Five statuses have templates. A null or any other status gives null, so no title is
        // built.
        val res = when (loanStatus) {
            LoanStatus.FUNDRAISING -> R.string.previous_loan_status_fundraising
            LoanStatus.FUNDED -> R.string.previous_loan_status_new
            LoanStatus.PAYING_BACK -> R.string.previous_loan_status_repaying
            LoanStatus.ENDED -> R.string.previous_loan_status_completed
            LoanStatus.DEFAULTED -> R.string.previous_loan_status_facedifficulty
            else -> null
        }
        return res?.let { res ->
            val text = context.getString(res)
            StyledText.begin(text)
                .addToken("name", borrowerName)
                .addToken("country", countryName)
                .buildString()
        }
    }

    /**
     * Resolved once, at construction.
     */
    fun getPreviousLoanLabel(): String = previousLoanButtonText
}
