/*
 * Declares the loan status, status label and borrower title texts.
 */
package app.loan.strings

import app.basket2.LoanStatus
import java.math.BigDecimal

interface StatusTextSource {
    /**
     * Every amount except loanAmount may be null, so implementations must handle a missing raised,
     * paid or expected amount.
     */
    fun formatLoanStatus(
        loanStatus: LoanStatus,
        hasCurrencyLoss: Boolean,
        loanAmount: BigDecimal,
        raisedAmount: BigDecimal?,
        paidToUser: BigDecimal?,
        expectedPaymentToUser: BigDecimal?
    ): String

    fun formatStatusLabel(loanStatus: LoanStatus, isDelinquent: Boolean): String
    fun formatBorrowerTitle(borrowerName: String, country: String?): String
}
