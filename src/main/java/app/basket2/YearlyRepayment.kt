package app.basket2

import java.math.BigDecimal
import java.util.Date

/**
 * The lender's expected repayments of one month of a year: the month's date, the sum due to the
 * lender, and the amount of loans that repay in it.
 */
data class YearlyRepayment(
    val date: Date,
    val userRepayments: BigDecimal,
    val amount: Int,
)
