/*
 * Keeps a paged list of loan items and its total count in view state, fed by a repository. On
 * creation it starts the first load and copies each repository update into the state. Later pages
 * are requested through fetchNextPage, which never starts a new load while one is already running.
 */
package org.lanralor.lending.portfolio.lenderhistory

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory as InjectedViewModelFactory
import kotlinx.coroutines.launch
import org.lanralor.lending.api.portfolio.LenderHistoryRepository
import app.util.orZeroInt
import app.context.BaseViewModel

class LenderHistoryViewModel(
  initialState: LenderHistoryViewState,
  private val repository: LenderHistoryRepository
) : BaseViewModel<LenderHistoryViewState>(initialState) {
  init {
    // Start loading the first page
    refreshList()
    // Mirror every repository update into the view state
    repository.state.setOnEachPage { request ->
      copy(
        itemsRequest = request,
        totalCount = request()?.totalCount.orZeroInt()
      )
    }
  }

  /**
   * The state check drops repeated calls, such as several placeholder binds in a row, while a page
   * is in flight, so duplicate page loads are not launched.
   */
  fun fetchNextPage() {
    withState { state ->
      // Skip while a page is already loading
      if (state.itemsRequest !is Loading) {
        viewModelScope.launch {
          repository.loadNextPage()
        }
      }
    }
  }

  /**
   * Delegates to ensureLoaded; refresh is only an alias for this path.
   */
  fun refreshList() {
    viewModelScope.launch {
      repository.ensureLoaded()
    }
  }

  fun refresh() {
    refreshList()
  }

  /**
   * Lets Mavericks build the view model through Hilt, which supplies the repository.
   */
  companion object : MavericksViewModelFactory<LenderHistoryViewModel, LenderHistoryViewState> by InjectedViewModelFactory(
    LenderHistoryViewModel::class.java
  )
}
