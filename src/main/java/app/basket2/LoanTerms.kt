/*
 * Holds a loan's repayment and risk terms with every field nullable, so partly known terms still
 * fit, and expected payments reuse the loan-details screen's payment type.
 */
package app.basket2

import app.loan.LoanDetailsFragment
import java.util.Date

data class LoanTerms(
    val loanLength: Int?,
    val repaymentInterval: RepaymentSchedule?,
    val hasCurrencyLoss: Boolean?,
    val riskRating: Double?,
    val isPayingInterest: Boolean?,
    val disbursalDate: Date?,
    val isFlexibleFundraising: Boolean?,
    val currencyLossLiabilityFormatted: String?,
    val expectedPayments: List<LoanDetailsFragment.LoanExpectedPayment>?
)
