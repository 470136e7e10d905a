/*
 * Holds one repayment record for a loan, pairing the lender's purchase with single and cumulative
 * repayments.
 */
package app.basket2

import java.math.BigDecimal
import java.util.Date

data class LoanRepayment(
    val id: Int,
    val name: String?,
    val image: String?,
    val date: Date,
    val amountPurchasedByLender: BigDecimal,
    val amountRepaidToLender: BigDecimal,
    val totalAmountRepaidToLender: BigDecimal
)
