/*
 * Starts as Uninitialized with a count of zero, until the repository reports its first page.
 */
package org.lanralor.lending.portfolio.lenderhistory

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.basket2.LoanItem
import app.loans.query.PageCollection

data class LenderHistoryViewState(
  val itemsRequest: Async<PageCollection<LoanItem>> = Uninitialized,
  val totalCount: Int = 0,
) : MavericksState
