/*
 * Turns a LoanStatus and money amounts into user-facing text for StatusTextSource: a status
 * sentence, a short status label and a borrower title. Each method first picks a string resource
 * from the status or from which optional values are present, then fills named tokens through
 * StyledText. Missing amounts and a missing country are substituted as empty strings.
 */
package app.loan.strings

import android.content.Context

import java.math.BigDecimal

import app.basket2.LoanStatus
import app.util.formatMoney
import core.StyledText
import loans.R

class LoanStatusTextFormatter(private val context: Context) : StatusTextSource {

    /**
     * hasCurrencyLoss changes the template only for PAYING_BACK and ENDED, where both switch to
     * the fixed-loss refund text; OTHER yields an empty template, so there are no tokens to fill.
     */
    override fun formatLoanStatus(
        loanStatus: LoanStatus,
        hasCurrencyLoss: Boolean,
        loanAmount: BigDecimal,
        raisedAmount: BigDecimal?,
        paidToUser: BigDecimal?,
        expectedPaymentToUser: BigDecimal?
    ): String =
        when (loanStatus) {
            LoanStatus.FUNDRAISING ->
                context.getString(R.string.strings_loan_status_text_funding_here)
            LoanStatus.FUNDED ->
                context.getString(R.string.strings_loan_status_text_completed)
            LoanStatus.PAYING_BACK ->
                if (hasCurrencyLoss)
                    context.getString(R.string.strings_loan_status_text_refunded_to_you_fixed_loss)
                else
                    context.getString(R.string.strings_loan_status_text_loan_payments)
            LoanStatus.DEFAULTED ->
                context.getString(R.string.strings_loan_status_text_defaulted_terms)
            LoanStatus.EXPIRED ->
                context.getString(R.string.strings_loan_status_text_expired)
            LoanStatus.ENDED ->
                if (hasCurrencyLoss)
                    context.getString(R.string.strings_loan_status_text_refunded_to_you_fixed_loss)
                else
                    context.getString(R.string.strings_loan_status_text_repaid_to_you)
            LoanStatus.OTHER ->
                ""
        }.let {
            // The same five tokens are added whatever template was chosen, and each null amount
            // becomes an empty string, so a FUNDRAISING text with raisedAmount null gets an empty
            // raisedAmount.
            StyledText.begin(it)
                .addToken(
                    "loanAmount",
                    loanAmount.formatMoney()
                )
                .addToken(
                    "raisedAmount",
                    raisedAmount?.formatMoney() ?: ""
                )
                .addToken(
                    "paidToUser",
                    paidToUser?.formatMoney() ?: ""
                )
                .addToken(
                    "expectedPaymentToUser",
                    expectedPaymentToUser?.formatMoney() ?: ""
                )
                .addToken(
                    "refundedToUser",
                    expectedPaymentToUser?.formatMoney() ?: ""
                )
                .buildString()
        }

    /**
     * isDelinquent matters only while PAYING_BACK, where it turns the repaying label into late;
     * OTHER falls to the else branch and returns an empty string.
     */
    override fun formatStatusLabel(loanStatus: LoanStatus, isDelinquent: Boolean): String {
        return when (loanStatus) {
            LoanStatus.FUNDRAISING -> context.getString(R.string.portfolio_loan_status_fundraising)
            LoanStatus.FUNDED -> context.getString(R.string.portfolio_loan_status_funded)
            LoanStatus.PAYING_BACK -> if(isDelinquent) {
                context.getString(R.string.portfolio_loan_status_late)
            } else {
                context.getString(R.string.portfolio_loan_status_repaying)
            }
            LoanStatus.DEFAULTED -> context.getString(R.string.portfolio_loan_status_defaulted)
            LoanStatus.EXPIRED -> context.getString(R.string.portfolio_loan_status_expired)
            LoanStatus.ENDED -> context.getString(R.string.portfolio_loan_status_repaid)
            else -> ""
        }
    }

    /**
     * The template is chosen by whether country is null, not whether it is blank, so an empty
     * country string still uses the has-country text.
     */
    override fun formatBorrowerTitle(borrowerName: String, country: String?): String =
        if (country != null) {
            context.getString(R.string.strings_loan_status_title_borrower_has_country)
        } else {
            context.getString(R.string.strings_loan_status_title_borrower_without_country)
        }.let {
            StyledText.begin(it)
                .addToken("name", borrowerName)
                .addToken("country", country ?: "")
                .buildString()
        }
}
