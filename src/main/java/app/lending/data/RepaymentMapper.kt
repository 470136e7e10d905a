/*
 * Converts repayment query responses into LoanRepayment and YearlyRepayment lists, so the
 * repository in this package can return plain models.
 */
package app.lending.data

import app.basket2.LoanRepayment
import app.basket2.YearlyRepayment
import app.basket2.parseDecimal
import app.util.isZero
import app.util.orZero
import app.util.orZeroInt
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

/**
 * Returns null when my, userAccount or the detail list is missing; otherwise null entries and
 * incomplete entries are silently dropped, so the list may be shorter than the response.
 */
fun UserRepaymentsByMonthQuery.Data.getMonthlyRepayments(): List<LoanRepayment>? =
    this.my?.userAccount?.expectedRepaymentsDetail
        ?.mapNotNull { it?.toMonthlyRepayment }

/**
 * Yields null, which drops the entry, when the date, the parsed user amount or the loan is
 * missing. The purchased and repaid balances fall back to zero through orZero instead.
 */
private val UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail.toMonthlyRepayment
    get() = this.repaymentDate?.let { repaymentDate ->
        this.userAmount?.let { parseDecimal(it) }?.let { amount ->
            this.loan?.let { loan ->
                LoanRepayment(
                    loan.id,
                    loan.name,
                    loan.image.url,
                    repaymentDate,
                    loan.userProperties?.loanBalance?.amountPurchasedByLender
                        ?.let { parseDecimal(it) }.orZero(),
                    amount,
                    loan.userProperties?.loanBalance?.amountRepaidToLender
                        ?.let { parseDecimal(it) }.orZero(),
                )
            }
        }
    }

/**
 * Works like getMonthlyRepayments: a missing path gives null, and rejected entries are filtered
 * out.
 */
fun UserRepaymentsByYearQuery.Data.getYearlyRepayments(): List<YearlyRepayment>? =
    this.my?.userAccount?.expectedRepaymentsByYear
        ?.mapNotNull { it?.toYearlyRepayment }

/**
 * Also drops years whose repayment total is zero, so a year with userRepayments of "0" never
 * appears. A missing loansMakingRepayments count becomes 0 through orZeroInt.
 */
private val UserRepaymentsByYearQuery.ExpectedRepaymentsByYear.toYearlyRepayment
    get() = this.repaymentDate?.let { repaymentDate ->
        this.userRepayments
            ?.let { parseDecimal(it) }
            ?.takeUnless { it.isZero() }
            ?.let { userRepayments ->
                YearlyRepayment(
                    repaymentDate,
                    userRepayments,
                    this.loansMakingRepayments.orZeroInt()
                )
            }
    }
