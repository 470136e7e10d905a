/*
 * Keeps repayment screen state in step with the repayments manager and loads more detail pages on
 * request. The init collector overwrites the total, month and items on each manager emission.
 * fetchNextPage appends pages and tracks the request as Loading, Success or Fail.
 */
package org.lanralor.lending.portfolio.repayments

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.context.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.lanralor.lending.api.portfolio.RepaymentsManager
import data.result.Result2 as ApiResult

class RepaymentsViewModel @AssistedInject constructor(
    @Assisted initialState: RepaymentsViewState,
    private val repaymentsManager: RepaymentsManager,
) : BaseViewModel<RepaymentsViewState>(initialState) {

    /**
     * Lets Mavericks build the view model through Hilt, with the initial state supplied as the
     * assisted argument.
     */
    companion object : MavericksViewModelFactory<RepaymentsViewModel, RepaymentsViewState> by hiltMavericksViewModelFactory()

    private val pageSize = 20

    init {
        viewModelScope.launch {
            // Each emission replaces the items with the selected month's entry, invoked. It falls
            // back to an empty list when that entry or its result is null.
            repaymentsManager.observeModel().collect {
                setState {
                    copy(
                        totalCount = it.selectedRepaymentAmount,
                        yearMonth = it.selectedYearMonth,
                        items = it.repaymentDetails[it.selectedYearMonth]?.invoke() ?: listOf(),
                    )
                }
            }
        }
    }

    fun refresh() = fetchNextPage()

    fun fetchNextPage() = withState { state ->
        if (state.request is Loading) return@withState

        setState {
            copy(request = Loading())
        }

        viewModelScope.launch {
            // The offset is the item count in the state captured before launch. With 40 items,
            // this asks for 20 starting at 40.
            when (val result = repaymentsManager.fetchRepaymentDetails(state.items.size, pageSize)) {
                is ApiResult.Success -> {
                    // The setState receiver is the latest state, so the page is appended to the
                    // current items, not the captured ones.
                    setState {
                        copy(
                            items = items.plus(result.value),
                            request = Success(items)
                        )
                    }
                }
                is ApiResult.Partial -> {
                    // A partial result is appended exactly like a full one.
                    setState {
                        copy(
                            items = items.plus(result.value),
                            request = Success(items)
                        )
                    }
                }
                is ApiResult.Failure -> {
                    // Failure keeps the loaded items and only records the error on request.
                    setState {
                        copy(request = Fail(result.error))
                    }
                }
            }
        }
    }
}
