/*
 * Copies a LoanItem into the row's LoanItemData. The three repayment fields stay null when
 * userRepaymentDetails is null, and the currency-loss flag is taken from isNotZero of the loss
 * amount.
 */
package app.loans.list

import app.basket2.LoanItem
import app.util.isNotZero

fun LoanItem.toLoanItemData() = LoanItemModel.LoanItemData(
  id = loanId,
  borrowerName = loanName,
  imageUrl = imageUrl,
  country = country,
  loanStatus = loanStatus,
  totalRaised = amountFundraised,
  totalLoanGoal = loanAmount,
  paidToUser = userRepaymentDetails?.amountRepaidToLender,
  expectedTotalPaymentToUser = userRepaymentDetails?.amountPurchasedByLender,
  hasCurrencyLossToLender = userRepaymentDetails?.currencyLossToLender?.isNotZero,
  isDelinquent = delinquent,
)
