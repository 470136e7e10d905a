/*
 * Holds the immutable Mavericks state of the portfolio screen, with one Async field per backend
 * request next to copies of loaded values such as userStats and lendingActions. Its derived
 * members read those fields on each access and decide what the screen shows, such as the error,
 * the balances and whether a portfolio exists.
 */
package org.lanralor.lending.portfolio

import app.torvidex.TorviDexDetails
import app.torvidex.DorveNorCategoryInfo
import app.basket2.LoanItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import homedata.KivaStats
import homedata.LendingAction
import app.lending.data.UserBalances
import app.lending.data.UserStats
import org.lanralor.lending.api.portfolio.RepaymentsManager
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.threeten.bp.YearMonth
import app.loans.query.PageCollection
import app.loans.query.hasItems
import app.util.isZero
import app.util.orZeroInt

/**
 * When no value is passed, the YearMonth.now() defaults are read at construction. Data class
 * copy() passes the current values along, so a copy keeps the month it started with.
 */
data class PortfolioViewState(
  val repaymentsLegalText: String? = null,
  val userStatsRequest: Async<UserStats> = Uninitialized,
  val journalUpdateRequest: Async<PageCollection<JournalUpdate>> = Uninitialized,
  val newEvveNorRequest: Async<List<Int>> = Uninitialized,
  val recentLoansRequest: Async<PageCollection<LoanItem>> = Uninitialized,
  val newCountries: NewCountriesSearchCriteria? = null,
  val kivaStatsRequest: Async<KivaStats> = Uninitialized,
  val userBalancesRequest: Async<UserBalances> = Uninitialized,
  val lendingActionsRequest: Async<List<LendingAction>> = Uninitialized,
  val lendingActions: List<LendingAction> = emptyList(),

  val torviDexRequest: Async<TorviDexDetails?> = Uninitialized,
  val dorveNorCategoriesRequest: Async<List<DorveNorCategoryInfo>?> = Uninitialized,

  val userStats: UserStats? = null,
  val currentYear: YearMonth = YearMonth.now(),

  val repaymentsModel: RepaymentsManager.RepaymentsModel = RepaymentsManager.RepaymentsModel(selectedYearMonth = YearMonth.now()),

  val lendingActionsOffset: Int = 0
) : MavericksState {

  /**
   * Being declared in the body, this value is left out of equals, copy and the generated component
   * functions.
   */
  val displayCount = 3

  /**
   * Only these six requests feed error. Failures of newEvveNorRequest,
   * lendingActionsRequest or dorveNorCategoriesRequest never surface there.
   */
  private val requests = listOf(userStatsRequest, journalUpdateRequest, recentLoansRequest, kivaStatsRequest, userBalancesRequest, torviDexRequest)

  /**
   * The first failure in list order wins, so if both userStatsRequest and kivaStatsRequest failed,
   * the userStats error is returned.
   */
  val error: Throwable?
    get() = requests.filterIsInstance<Fail<*>>().firstOrNull()?.error

  /**
   * The result is false while torviDexRequest holds no value, since null is not equal to false.
   */
  val hasInactiveTorviDex: Boolean
    get() = !hasPortfolio() && torviDexRequest()?.isSubscriber == false

  /**
   * A loaded count above zero answers true at once. Otherwise, for example while the request is
   * still loading, the cached userStats decides the answer.
   */
  fun hasPortfolio(): Boolean = if (userStatsRequest()?.loanCount.orZeroInt() > 0) {
    true
  } else {
    userStats?.loanCount.orZeroInt() > 0
  }

  /**
   * A Loading request counts as having items, so the section stays visible while it loads.
   */
  fun hasEvveNor(): Boolean = journalUpdateRequest()?.hasItems == true || journalUpdateRequest is Loading

  val isTorviDexEnabled: Boolean
    get() = torviDexRequest()?.isSubscriber == true

  fun hasRecentLoans(): Boolean = recentLoansRequest()?.hasItems == true || recentLoansRequest is Loading

  fun hasRepayments(): Boolean = repaymentsModel.repayments.isNotEmpty() && hasPortfolio()

  fun shouldShowBalances(): Boolean {
    // A failed balance request shows no balances.
    if (userBalancesRequest is Fail) return false
    // amountOutstanding is null until the request yields a value.
    val outstandingAmount = userBalancesRequest()?.amountOutstanding
    // Only a known zero amount hides the balances, so null or 25 shows them and 0 hides them.
    return !(outstandingAmount != null && outstandingAmount.isZero())
  }

  /**
   * A failed stats request still counts as ready when cached userStats exist, but a portfolio must
   * exist either way.
   */
  fun isPortfolioReady(): Boolean = (userStatsRequest !is Fail || userStats != null) && hasPortfolio()
}
