/*
 * Holds a user's loan balance in three nested layers, all nullable and each read by its own
 * adapter; the amounts stay strings.
 */
package app.loan

/**
 * Encodes a user's loan balance.
 */
data class LoanUserBalanceDetailsFragment(
  val userProperties: UserProperties?,
) {
  data class UserProperties(
    val loanBalance: LoanBalance?,
  )

  data class LoanBalance(
    val amountPurchasedByLender: String?,
    val amountRepaidToLender: String?,
    val currencyLossToLender: String?,
  )
}
