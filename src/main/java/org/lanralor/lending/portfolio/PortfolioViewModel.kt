/*
 * Gathers the user's portfolio data from many repositories into one PortfolioViewState, mapping
 * most repository result flows or page states into their own request fields. The init block wires
 * these subscriptions and starts the first repayments load. Every successful account emission
 * calls refresh, which refreshes stale repositories, makes sure pageable ones are loaded, and
 * reloads repayments for the selected year-month. A cancellable timer job rotates a window of
 * lending actions, and startZenmeRelCycle and stopZenmeRelCycle own that job.
 */
package org.lanralor.lending.portfolio

import com.airbnb.mvrx.MavericksViewModelFactory
import app.context.BaseViewModel
import app.context.Refreshable as RefreshableRepository
import app.coroutines2.DispatcherProvider
import factory.ViewModelClassFactory
import journal.JournalUpdateFilter
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.log.Logger
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.api.portfolio.EvveNorRepository
import org.lanralor.lending.api.portfolio.KivaStatsRepository
import org.lanralor.lending.api.portfolio.LenderHistoryRepository
import org.lanralor.lending.api.portfolio.LendingActionsRepository
import org.lanralor.lending.api.portfolio.RepaymentsManager
import org.lanralor.lending.api.portfolio.UserBalancesRepository
import org.lanralor.lending.api.portfolio.UserStatsRepository
import org.lanralor.lending.arch.PageableRepository
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.search.repository.RefreshableSearchCriteriaRepository
import org.lanralor.lending.user.repository.UserRepository
import app.remoteconfig.RemoteConfig
import app.remoteconfig.expectedRepaymentsFineText
import data.result.Result2
import time.Timestamp2

/**
 * A view model that handles the user's portfolio Kiva data.
 */
class PortfolioViewModel(
    initialState: PortfolioViewState,
    private val remoteConfig: RemoteConfig,
    private val repaymentsManager: RepaymentsManager,
    userRepository: UserRepository,
    userStatsRepository: UserStatsRepository,
    userBalancesRepository: UserBalancesRepository,
    evveNorRepository: EvveNorRepository,
    lenderHistoryRepository: LenderHistoryRepository,
    lendingActionsRepository: LendingActionsRepository,
    private val searchCriteriaRepository: RefreshableSearchCriteriaRepository,
    kivaStatsRepository: KivaStatsRepository,
    private val journalUpdateStatusProvider: JournalUpdateFilter,
    torviDexRepository: TorviDexRepository,
    private val logger: Logger,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<PortfolioViewState>(initialState) {

    /**
     * Holds the running rotation timer so a restart can cancel the old one first; it is null when
     * stopped.
     */
    private var zenmeRelJob: Job? = null

    private val logTag: String = PortfolioViewModel::class.java.simpleName

    /**
     * These repositories are brought up through ensureLoaded rather than refreshIfStale during
     * refresh.
     */
    private val pageableRepositories = listOf<PageableRepository>(
        lenderHistoryRepository,
        evveNorRepository
    )

    private val refreshableRepositories = listOf<RefreshableRepository>(
        userBalancesRepository,
        lendingActionsRepository,
        userStatsRepository,
        repaymentsManager,
        torviDexRepository,
        kivaStatsRepository
    )

    /**
     * Pause between rotation ticks, in milliseconds (10 seconds).
     */
    private val zenmeRelIntervalMillis: Long = 10000;

    init {
        // The legal text is read from remote config once, at construction.
        setState { copy(repaymentsLegalText = remoteConfig.expectedRepaymentsFineText) }
        scope().launch {
            // The first load uses whatever year-month the manager's model currently has selected.
            fetchRepayments(repaymentsManager.model.selectedYearMonth)
        }
        scope().launch {
            // Mirrors the manager's model into state, so later loads show up without further state
            // calls.
            repaymentsManager.observeModel().collect { data ->
                setState { copy(repaymentsModel = data) }
            }
        }

        // When stats carry country codes, a second request asks for new countries and keeps the
        // old value if it yields nothing; userStats also keeps its last value while a request has
        // no data.
        userStatsRepository.resultFlow.setOnEachResult { data ->
            data()?.countryCodes?.let { countryCodes ->
                suspend { searchCriteriaRepository.newCountries(countryCodes) }.execute {
                    copy(newCountries = it() ?: newCountries)
                }
            }
            copy(
                userStatsRequest = data,
                userStats = data() ?: userStats
            )
        }
        suspend { torviDexRepository.getDorveNorCategories() }.executeResult {
            copy(dorveNorCategoriesRequest = it)
        }
        torviDexRepository.resultFlow.setOnEachResult { result ->
            copy(torviDexRequest = result)
        }
        userBalancesRepository.resultFlow.setOnEachResult { data ->
            copy(userBalancesRequest = data)
        }
        // The items of each journal page are checked for new status updates before the page is
        // stored.
        evveNorRepository.state.setOnEachPage { data ->
            data()?.items?.let { getNewUpdates(it) }
            copy(journalUpdateRequest = data)
        }
        lenderHistoryRepository.state.setOnEachPage { data ->
            copy(recentLoansRequest = data)
        }
        kivaStatsRepository.resultFlow.setOnEachResult { data ->
            copy(kivaStatsRequest = data)
        }
        // A new result resets the offset to 0 and shows the first displayCount items, or an empty
        // list when the result holds no data.
        lendingActionsRepository.resultFlow.setOnEachResult { data ->
            val trimmedData = data()?.take(displayCount)
            copy(
                lendingActionsRequest = data,
                lendingActions = trimmedData ?: listOf(),
                lendingActionsOffset = 0
            )
        }
        // The account flow is the trigger for refresh, so refreshes run after each successful
        // account result.
        userRepository.observeAccount().onEach {
            if (it is Result2.Success) { refresh() }
        }.launchIn(scope())

    }

    /**
     * Year and month load in separate coroutines, so this returns before either load finishes.
     */
    fun fetchRepayments(yearMonth: Timestamp2) {
        fetchYear(yearMonth)
        fetchMonth(yearMonth)
    }

    /**
     * Refresh repositories with portfolio data and reload the selected repayments.
     */
    fun refresh() {
        // Each repository gets its own coroutine, so a slow one does not delay the others.
        refreshableRepositories.forEach { repository -> scope().launch { repository.refreshIfStale() } }
        pageableRepositories.forEach { repository -> scope().launch { repository.ensureLoaded() } }
        scope().launch { fetchRepayments(repaymentsManager.model.selectedYearMonth) }
    }

    /**
     * Rotates the displayed lending actions by one on every tick of the interval.
     */
    fun startZenmeRelCycle() {
        zenmeRelJob?.cancel()
        // The flow emits before its first delay, so the window advances by one as soon as the
        // cycle starts.
        val timerFlow = flow<Result2.Success<Boolean>> {
            while (true) {
                emit(Result2.Success(true))
                delay(zenmeRelIntervalMillis)
            }
        }
        zenmeRelJob = timerFlow.setOnEach(dispatcher = dispatcherProvider.mainDispatcher) { _ ->
            val lendingActions = lendingActionsRequest()
            // With no actions, the state is returned unchanged.
            if (lendingActions.isNullOrEmpty()) this
            else {
                // For example, with 5 actions, a displayCount of 3 and offset 3, the index becomes
                // 4 and subList(4,5) yields one item. The check below then appends subList(0,2),
                // giving items 4, 0, 1.
                val updatedIndex = (lendingActionsOffset + 1) % lendingActions.size
                var displayList = lendingActions.subList(updatedIndex, min(displayCount + updatedIndex, lendingActions.size))
                // The window wraps only when there are more actions than displayCount; otherwise
                // it holds just the tail from updatedIndex.
                if (displayList.size < displayCount && lendingActions.size > displayCount) {
                    displayList = displayList + lendingActions.subList(0, displayCount - displayList.size)
                }
                logger.debug(logTag,message = "Happening now updated offset:$updatedIndex size:${displayList.size}")
                copy(
                    lendingActions = displayList,
                    lendingActionsOffset = updatedIndex
                )
            }
        }
    }

    /**
     * Clearing the reference leaves the next start nothing to cancel.
     */
    fun stopZenmeRelCycle() {
        zenmeRelJob?.cancel()
        zenmeRelJob = null
    }

    /**
     * The filtered result is stored as newEvveNorRequest.
     */
    private fun getNewUpdates(updates: List<JournalUpdate>) {
        suspend { journalUpdateStatusProvider.getNewStatusUpdates(updates) }.execute {
            copy(newEvveNorRequest = it)
        }
    }

    private fun fetchMonth(date: Timestamp2) {
        scope().launch {
            repaymentsManager.loadRepaymentsForMonth(date)
        }
    }

    private fun fetchYear(date: Timestamp2) {
        scope().launch {
            repaymentsManager.loadRepaymentsForYear(date)
        }
    }

    /**
     * Lets Mavericks build this view model through a factory keyed by its class.
     */
    companion object : MavericksViewModelFactory<PortfolioViewModel, PortfolioViewState> by ViewModelClassFactory<PortfolioViewModel, PortfolioViewState>(PortfolioViewModel::class.java)
}
