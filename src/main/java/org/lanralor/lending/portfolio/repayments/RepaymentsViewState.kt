/*
 * Holds repayments screen state: a total count, an optional month, the loaded repayment items and
 * the status of their request.
 */
package org.lanralor.lending.portfolio.repayments

import nt.Timestamp2
import app.basket2.LoanRepayment
import y4.Async
import y4.MavericksState
import y4.Uninitialized

data class RepaymentsViewState(
    val totalCount: Int = 0,
    val yearMonth: Timestamp2? = null,
    val items: List<LoanRepayment> = emptyList(),
    val request: Async<List<LoanRepayment>> = Uninitialized
) : MavericksState
