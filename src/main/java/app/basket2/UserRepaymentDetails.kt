/*
 * Holds a lender's purchased, repaid and currency-loss amounts, each possibly null.
 */
package app.basket2

import java.math.BigDecimal

data class UserRepaymentDetails(
    val amountPurchasedByLender: BigDecimal?,
    val amountRepaidToLender: BigDecimal?,
    val currencyLossToLender: BigDecimal?
)
