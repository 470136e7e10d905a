/*
 * Holds the state of a loan search screen and turns criteria changes into loan searches, typed
 * text into debounced criteria suggestions, and empty results into a trending-loans search.
 * Setters and public methods only change SearchViewState. Subscriptions set up in init react to
 * those changes and start the repository work, and repository pages are written back into the same
 * state. The fields selectedCriteria and lastShowNoResults let those subscriptions act only when
 * the relevant value actually changes.
 */
package app.search2

import app.network.KivaApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.remoteconfig.RemoteConfig
import app.remoteconfig.searchMinimumResults
import app.coroutines2.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import org.lanralor.lending.madlibs.SearchFragment
import app.basket2.LoanItem
import org.lanralor.lending.network.search.SearchCriteria
import app.search.SearchCategory as SearchCriteriaType
import app.search.replaceOrAddCriteria as plusCriteria
import org.lanralor.lending.search.repository.LoanSearchRepository
import org.lanralor.lending.search.repository.RefreshableSearchCriteriaRepository
import org.lanralor.lending.shop.managers.BasketManager
import app.loans.query.PageCollection
import app.search.LoanSearchService
import search.Search
import app.context.BaseViewModel

/**
 * Built through the Factory interface, which the companion factory reaches via the hosting
 * fragment.
 */
class SearchViewModel(
    initialState: SearchViewState,
    selectedSearchCriteria: List<SearchCriteria>,
    private val searchRepository: RefreshableSearchCriteriaRepository,
    private val basketManager: BasketManager,
    private val dispatcherProvider: DispatcherProvider,
    private val kivaApi: KivaApi,
    private val logger: Logger,
    private val remoteConfig: RemoteConfig
) : BaseViewModel<SearchViewState>(initialState) {

    interface Factory {
        fun create3(
            initialState: SearchViewState,
            selectedSearchCriteria: List<SearchCriteria>
        ): SearchViewModel
    }

    /**
     * Replaced by a new instance each time the criteria change, and the previous instance is
     * cleared first.
     */
    private var loanRepository: LoanSearchRepository? = null
    /**
     * Created on first use with no criteria and then reused for every later trending load.
     */
    private var trendingRepository: LoanSearchRepository? = null
    /**
     * The pending suggestion lookup; it is cancelled before a new one starts, so only the latest
     * query can write suggestions.
     */
    private var suggestionJob: Job? = null

    /**
     * The criteria last sent to loadFilteredLoans, used to skip reloads when other parts of the
     * state change.
     */
    private var selectedCriteria: List<SearchCriteria>? = null
    /**
     * The previous showNoResults value, so trending loads start only when it switches from false
     * to true.
     */
    private var lastShowNoResults = false

    var selectedType: SearchCriteriaType? = null
        set(value) {
            field = value
            // Clearing the type also drops the typed text, while setting a type keeps it and opens
            // the search view.
            setState {
                copy(
                    userInput = if (value == null) null else userInput,
                    selectedSearchType = value,
                    showSearchView = value != null
                )
            }
        }

    var lastSelectedCriteria: SearchCriteria? = null
        set(value) {
            field = value
            // Merges the chosen criterion into the current list, and resets input, type and
            // removedCriteria for the next pick.
            setState {
                copy(
                    currentSearchCriteria = currentSearchCriteria.plusCriteria(value),
                    userInput = null,
                    selectedSearchType = null,
                    selectedCriteria = value,
                    removedCriteria = null
                )
            }
        }

    var userInputText: String? = null
        set(value) {
            field = value
            setState { copy(userInput = value) }
        }

    private val initialCriteria = selectedSearchCriteria
    val debounceMillis = 250L

    init {
        // Seeds the state with the criteria passed to the constructor before any subscription
        // runs.
        setState { copy(currentSearchCriteria = initialCriteria) }

        onEach {
            logger.debug("SearchViewModel", message = "Subscribe called with criteria ${it.currentSearchCriteria}")
            Search.SEARCH_CRITERIA.send(it.currentSearchCriteria)

            // Without this check, every state change, such as each keystroke, would rebuild the
            // loan repository.
            if (selectedCriteria != it.currentSearchCriteria) {
                selectedCriteria = it.currentSearchCriteria
                loadFilteredLoans(it.currentSearchCriteria)
            }

            // Trending loans are loaded once the current criteria yield no results
            if (lastShowNoResults != it.showNoResults) {
                lastShowNoResults = it.showNoResults
                if (lastShowNoResults) {
                    loadTrendingLoans()
                }
            }
        }

        // Runs only when the text, the search type or the basket changes; a null text means no
        // search is open.
        onEach(
            SearchViewState::userInput,
            SearchViewState::selectedSearchType,
            SearchViewState::cachedBasket
        ) { userText, selectedSearchType, basket ->
            if (userText != null) {
                suggestionsForQuery(
                    userText,
                    selectedSearchType,
                    if (basket != null && basket.id.isNotBlank()) basket.id else null
                )
            }
        }

        // Loading and failed results keep the previously cached basket instead of clearing it.
        basketManager.resultFlow.setOnEachResult { basket ->
            copy(cachedBasket = if (basket is Success) basket() else cachedBasket)
        }
        basketManager.observeBasket().setOnEachResult { basket ->
            copy(cachedBasket = if (basket is Success) basket() else cachedBasket)
        }

        // Waits for the suggestion provider to become available and stores it as Async, so the
        // state shows loading and failure as well.
        suspend {
            searchRepository.deferredSuggestionProvider.await()
        }.execute { copy(searchCriteriaSuggestionProvider = it) }
    }

    /**
     * Returns the loans of the request when there are at most the configured minimum of them,
     * otherwise an empty list. Trending loans are loaded alongside a non-empty result and
     * cleared otherwise.
     */
    private fun processSuggestionsResult(suggestions: Async<PageCollection<LoanItem>>): List<LoanItem> {
        val items = suggestions()?.items

        // Elvis binds tighter than <=, so a null list counts as size 0; with a minimum of 5, three
        // items are returned and eight items give an empty list.
        val result = if (items?.size ?: 0 <= remoteConfig.searchMinimumResults) {
            suggestions()?.items
        } else {
            emptyList()
        } ?: emptyList()

        if (result.isEmpty()) {
            trendingRepository?.clear()
        } else {
            loadTrendingLoans()
        }

        return result
    }

    private fun suggestionsForQuery(
        query: String,
        type: SearchCriteriaType?,
        basketId: String?
    ) {
        if (query.isBlank()) {
            return
        }
        // Cancelling here means rapid typing restarts the delay below, so only a query that stays
        // unchanged for debounceMillis reaches the repository.
        suggestionJob?.cancel("Cancel filtering")
        suggestionJob = suspend {
            delay(debounceMillis)
            // A null suggestion result becomes an empty list.
            searchRepository.suggestionsFor(query, type, basketId).orEmpty()
        }.execute { copy(filteredSearchCriteria = it) }
    }

    private fun loadFilteredLoans(criteria: List<SearchCriteria>) {
        viewModelScope.launch {
            // Clears the old repository before it is replaced, so its page updates no longer feed
            // the state.
            loanRepository?.clear()
            loanRepository = LoanSearchRepository(
                LoanSearchService(kivaApi, logger, criteria),
                dispatcherProvider,
                logger
            )
            loanRepository?.state?.let { flow ->
                flow.setOnEachPage { stateRequest ->
                    val totalCount = stateRequest()?.totalCount
                    val loans = processSuggestionsResult(stateRequest)
                    copy(
                        loansRequest = stateRequest,
                        showNoResults = if (stateRequest is Success) {
                            // The flag changes only on Success, and it is never set while no
                            // criteria are selected.
                            stateRequest().items.isEmpty() && currentSearchCriteria.isNotEmpty()
                        } else {
                            showNoResults
                        },
                        cachedModels = loans,
                        totalCount = totalCount ?: this.totalCount
                    )
                }
            }
            // Requests the first page, whose results reach the state through setOnEachPage above.
            loanRepository?.ensureLoaded()
        }
    }

    private fun loadTrendingLoans() {
        viewModelScope.launch {
            if (trendingRepository == null) {
                trendingRepository = LoanSearchRepository(
                    LoanSearchService(kivaApi, logger, emptyList()),
                    dispatcherProvider,
                    logger
                )
                // Registered only once, together with the repository, so repeated calls do not add
                // duplicate page handlers.
                trendingRepository?.state?.let { flow ->
                    flow.setOnEachPage { stateRequest ->
                        copy(trendingLoansRequest = stateRequest)
                    }
                }
            }
            trendingRepository?.ensureLoaded()
        }
    }

    fun populateCriteriaFromDeepLink(deepLinkData: String) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            // Any exception from the lookup is swallowed and leaves the state unchanged; a null
            // lookup result falls back to the constructor's criteria.
            runCatching {
                val searchCriteriaList =
                    searchRepository.searchCriteriaForQuery(deepLinkData)
                setState { copy(currentSearchCriteria = searchCriteriaList ?: initialCriteria) }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Refetches the basket; the cachedBasket updates come from the basket subscriptions in
            // init.
            basketManager.fetchAndStore()
        }
    }

    fun removeCriteria(searchCriteria: SearchCriteria, isSelected: Boolean) {
        setState {
            copy(
                currentSearchCriteria = currentSearchCriteria.filter { it != searchCriteria },
                userInput = if (isSelected) null else userInput,
                selectedSearchType = if (isSelected) null else selectedSearchType,
                selectedCriteria = null,
                removedCriteria = searchCriteria
            )
        }
    }

    fun filterByType(type: SearchCriteriaType) {
        setState {
            copy(
                currentSearchCriteria = currentSearchCriteria.filterNot {
                    it.type == type
                },
                userInput = null,
                selectedSearchType = null
            )
        }
    }

    fun syncCriteriaFromState() {
        withState {
            // Reloads even when the criteria equal selectedCriteria, bypassing the change check in
            // init.
            loadFilteredLoans(it.currentSearchCriteria)
        }
    }

    fun loadNextResults(isTrending: Boolean) {
        viewModelScope.launch {
            // Pages the trending or the filtered repository; nothing happens if that repository
            // has not been created yet.
            if (isTrending) {
                trendingRepository?.loadNextPage()
            } else {
                loanRepository?.loadNextPage()
            }
        }
    }

    companion object : MavericksViewModelFactory<SearchViewModel, SearchViewState> {
        override fun create(viewModelContext: ViewModelContext, state: SearchViewState): SearchViewModel {
            // Requires a fragment context, because the cast throws for any other ViewModelContext;
            // the fragment's saved criteria become the initial selection.
            val fragment: SearchFragment = (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.madlibsViewModelFactory.create3(state, fragment.savedSearchCriteria)
        }
    }
}
