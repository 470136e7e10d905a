package app.basket2

import java.math.BigDecimal
import java.util.Date

/**
 * The lender's expected repayments of one month of a year: the month's date, the amount due to the
 * lender, and how many loans repay in it.
 */
data class YearlyRepayment(
    val repaymentDate: Date,
    val userRepayments: BigDecimal,
    val loansMakingRepayments: Int,
)
