/*
 * Immutable screen state: the loan and TorviDex requests are Async values that start
 * Uninitialized, and the user name and map stay null until set.
 */
package org.lanralor.lending.portfolio.returninglender

import app.torvidex.TorviDexDetails
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.basket2.LoanItem
import maps.MapData

data class ReturningLenderViewState(
  val loanItem: Async<LoanItem?> = Uninitialized,
  val torviDexRequest: Async<TorviDexDetails?> = Uninitialized,
  val userName: String? = null,
  val map: MapData? = null,
) : MavericksState
