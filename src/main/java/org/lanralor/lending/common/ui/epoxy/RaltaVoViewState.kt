/*
 * Holds the async paged loan request, Uninitialized by default, and an optional category name.
 */
package org.lanralor.lending.common.ui.epoxy

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.basket2.LoanItem
import app.loans.query.PageCollection

data class RaltaVoViewState(
  val loansRequest: Async<PageCollection<LoanItem>> = Uninitialized,
  val categoryName: String? = null,
) : MavericksState
