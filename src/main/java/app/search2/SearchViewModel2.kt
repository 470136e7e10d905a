/*
 * Drives the search screen: dispatch turns each action into a Result that reduce folds into the
 * Mavericks state. Network loads run in viewModelScope and reduce their own results when done.
 * loadInitial fetches the facet options and the first page for empty criteria; refresh and
 * loadNext fetch with given criteria. loaded turns a fetched page, plus optional facet data, into
 * criteria lists with per-option counts taken from the page's facet buckets. Each refresh cancels
 * the one before it. One-off effects go through a channel rather than the state.
 */
package app.search2

import app.basket2.LoanItem
import app.context.BaseViewModel
import app.loans.SearchCriteriaService
import app.loans.query.PageCollection
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.network.extensions.toLoan
import app.remoteconfig.RemoteConfig
import app.remoteconfig.searchV2PageSize
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import data.result.Result2
import h5.Optional
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.lanralor.lending.madlibs.SearchViewState2
import org.lanralor.lending.madlibs.SearchViewState2.Action
import org.lanralor.lending.madlibs.SearchViewState2.Effect
import org.lanralor.lending.madlibs.SearchViewState2.Result2 as Result
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.network.queries.FundraisingLoansQuery
import org.lanralor.lending.network.queries.SearchFacetsQuery

/**
 * Search v2: loads the fundraising loans that match the selected facet criteria, a page at a time,
 * with the count of loans behind each facet option. Every change of the criteria reloads the first
 * page; tapping a loan is sent out as an effect.
 */
class SearchViewModel2(
    initialState: SearchViewState2,
    private val kivaApi: KivaApi,
    private val searchCriteriaService: SearchCriteriaService,
    private val remoteConfig: RemoteConfig,
    private val logger: Logger,
) : BaseViewModel<SearchViewState2>(initialState) {

    /**
     * Lets create in the companion pass the Mavericks initial state to a factory that already
     * holds the API, criteria service, remote config and logger.
     */
    interface Factory {
        fun create(initialState: SearchViewState2): SearchViewModel2
    }

    /**
     * A fragment that creates this view model through its injected factory.
     */
    interface FactoryHolder {
        val viewModelFactory2: Factory
    }

    /**
     * BUFFERED lets trySend queue effects while nothing collects. When the buffer is full, trySend
     * returns a failure instead of suspending, and that effect is not sent.
     */
    private val effectChannel = Channel<Effect>(Channel.BUFFERED)

    /**
     * Handle of the latest refresh, kept so that the next refresh can cancel it before starting
     * its own.
     */
    private var refreshJob: Job? = null

    /**
     * One-off effects for the screen; each is delivered once.
     */
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    /**
     * Read from remote config on every access, so a changed value applies from the next fetch.
     * fetch divides by it, so it must be above zero.
     */
    private val pageSize: Int
        get() = remoteConfig.searchV2PageSize

    /**
     * Selections are reduced at once and then trigger a refresh. Loads run in coroutines and
     * reduce when they finish. A profile tap only emits an effect and leaves the state alone.
     */
    fun dispatch(action: Action) {
        // ClearCriteria acts only while content is shown. Unlike a selection, it changes no state
        // until the refreshed page is reduced.
        when (action) {
            is Action.LoadInitial -> loadInitial()
            is Action.ViewBorrowerProfile -> effectChannel.trySend(Effect.ViewBorrowerProfile(action.loan))
            is Action.LoadNextLoans -> loadNext(action.criteria, action.offset)
            is Action.Refresh -> refresh(action.criteria)
            is Action.ClearCriteria -> withContent { refresh(it.criteria.normalize()) }
            is Action.SelectSortMethod -> select(Result.SelectAndUpdateCriteria(newSortMethod = action.sortEnum))
            is Action.SelectGenderCriteria -> select(Result.SelectAndUpdateCriteria(newGenderCriteria = action.genderOption))
            is Action.SelectGroupCriteria -> select(Result.SelectAndUpdateCriteria(newGroupCriteria = action.groupOption))
            is Action.SelectCountryCriteria -> select(Result.SelectAndUpdateCriteria(newCountryCriteria = action.countryIsoCodes))
            is Action.SelectSectorCriteria -> select(Result.SelectAndUpdateCriteria(newSectorCriteria = action.sectorId))
            is Action.SelectAttributeCriteria -> select(Result.SelectAndUpdateCriteria(newAttributeCriteria = action.attributeId))
        }
    }

    /**
     * Runs block only when the view state is Content. During Loading or Error it does nothing, so
     * selections and clears are ignored there.
     */
    private fun withContent(block: (ViewState.Content) -> Unit) = withState { state ->
        (state.viewState as? ViewState.Content)?.let(block)
    }

    /**
     * Content is read before the switch so that page appends and selection updates can copy it.
     * When the view state is not Content, those two results leave the state unchanged. Empty shows
     * an Error state, replacing any loaded content.
     */
    private fun reduce(result: Result) = setState {
        val content = viewState as? ViewState.Content
        // A loaded result replaces all pages with its single page and keeps the sort already in
        // the content, or the default if there was none. For example, content holding three pages
        // ends with one page after a refresh, with isLoading false. A null page from a failed
        // next-page fetch only clears isLoading.
        when (result) {
            is Result.InitialLoading -> copy(viewState = ViewState.Loading)
            is Result.NoOp -> this
            is Result.Empty -> copy(viewState = ViewState.Error())
            is Result.InitialLoansAndFacetsLoaded -> copy(
                viewState = ViewState.Content(
                    isLoading = false,
                    totalCount = result.totalCount,
                    criteria = SearchFacetCriteria(
                        sortMethod = content?.criteria?.sortMethod ?: SearchFacetCriteria.defaultSort,
                        genderCriteria = result.genderCriteria,
                        groupCriteria = result.groupCriteria,
                        regionCriteria = result.regionCriteria,
                        sectorCriteria = result.sectorCriteria,
                        attributeCriteria = result.attributeCriteria,
                    ),
                    loanPages = listOfNotNull(result.loans),
                )
            )
            is Result.NextLoansLoaded -> if (content == null) this else copy(
                viewState = content.copy(isLoading = false, loanPages = content.loanPages + listOfNotNull(result.loans))
            )
            is Result.SelectAndUpdateCriteria -> if (content == null) this else copy(
                viewState = content.copy(isLoading = true, criteria = content.criteria.update(result))
            )
        }
    }

    /**
     * reduce runs first, so the criteria that withContent then reads already include this
     * selection, with isLoading set. The refresh then fetches page one for them.
     */
    private fun select(result: Result.SelectAndUpdateCriteria) {
        reduce(result)
        withContent { refresh(it.criteria) }
    }

    /**
     * Shows Loading, then loads the facet options and the first page for empty criteria, one after
     * the other, in one coroutine.
     */
    private fun loadInitial() {
        reduce(Result.InitialLoading)
        viewModelScope.launch {
            // A failed facet call is not fatal. The facets become null, and loaded then takes the
            // region, sector and attribute lists from the empty criteria, so those lists come out
            // empty.
            val facets = when (val facetResult = searchCriteriaService.getSearchCriteria()) {
                is Result2.Failure -> null
                else -> facetResult.valueOrNull
            }
            val loans = fetch(SearchFacetCriteria.empty(), 0)
            // Only a failed loan fetch leads to the error state; loans without facet data still
            // show content.
            if (loans == null) {
                reduce(Result.Empty)
            } else {
                reduce(loaded(SearchFacetCriteria.empty(), facets, loans))
            }
        }
    }

    private fun refresh(criteria: SearchFacetCriteria) {
        // Cancelling before launching leaves only the coroutine for the latest criteria running.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val loans = fetch(criteria, 0)
            // Passing null facets makes loaded keep the current option lists and selections. A
            // failed fetch replaces the content with the error state.
            reduce(if (loans == null) Result.Empty else loaded(criteria, null, loans))
        }
    }

    private fun loadNext(criteria: SearchFacetCriteria, offset: Int) {
        viewModelScope.launch {
            // fetch turns offset into a page number. No facet buckets are requested, because an
            // appended page updates no counts.
            reduce(Result.NextLoansLoaded(fetch(criteria, offset, withFacets = false)?.page))
        }
    }

    /**
     * The facets come from the last criteria when no facet list is given, so a refresh keeps the
     * options and their selection and only updates the counts.
     */
    private fun loaded(
        criteria: SearchFacetCriteria,
        facets: SearchFacetsQuery.Data?,
        loans: LoanPage,
    ): Result.InitialLoansAndFacetsLoaded {
        val counts = loans.facets
        val lend = facets?.lend
        // The gender and group lists are built from the fixed option lists only when the criteria
        // hold none, as with empty(). The default option starts out selected.
        val genders = criteria.genderCriteria.ifEmpty {
            GENDER_OPTIONS.map { SearchFacetCriteria.GenderCriteria(it, isSelected = it == SearchFacetCriteria.defaultGender) }
        }
        val groups = criteria.groupCriteria.ifEmpty {
            GROUP_OPTIONS.map { SearchFacetCriteria.GroupCriteria(it, isSelected = it == SearchFacetCriteria.defaultGroup) }
        }
        // Countries are grouped by region name, and a missing region groups under the empty
        // string. groupBy keeps first-seen order: countries A and B in one region and C in another
        // give two regions, [A, B] then [C]. Counts start at 0 and are filled in below.
        val regions = if (lend != null) {
            lend.countryFacets.orEmpty().filterNotNull()
                .groupBy { it.country?.region.orEmpty() }
                .map { (region, countries) ->
                    SearchFacetCriteria.RegionCriteria(region, countries.map { SearchFacetCriteria.CountryCriteria(it, 0) })
                }
        } else criteria.regionCriteria
        // A null sector or theme list in the facet data also falls back to the current criteria
        // lists.
        val sectors = lend?.sector?.filterNotNull()?.map { SearchFacetCriteria.SectorCriteria(it, 0) } ?: criteria.sectorCriteria
        val attributes = lend?.loanThemeFilter?.filterNotNull()?.map { SearchFacetCriteria.AttributeCriteria(it, 0) }
            ?: criteria.attributeCriteria
        // A gender option with a null type shows the page's total count; any other shows the
        // bucket for its type's name.
        return Result.InitialLoansAndFacetsLoaded(
            totalCount = loans.page.totalCount,
            loans = loans.page,
            genderCriteria = genders.map { it.copy(count = if (it.option.type == null) loans.page.totalCount else counts.count("gender", it.option.type.name)) },
            groupCriteria = groups.map {
                // isIndividual is looked up as "true" or "false". With 120 loans in total and a
                // bucket ("true", 80), the individual option shows 80, and an option whose
                // isIndividual is null shows 120.
                it.copy(count = it.option.isIndividual?.let { individual -> counts.count("isIndividual", individual.toString()) } ?: loans.page.totalCount)
            },
            regionCriteria = regions.map { region ->
                region.copy(countries = region.countries.map { it.copy(count = counts.count("isoCode", it.country.country?.isoCode)) })
            },
            sectorCriteria = sectors.map { it.copy(count = counts.count("sectorId", it.sector.id?.toString())) },
            attributeCriteria = attributes.map { it.copy(count = counts.count("themes", it.attribute.name)) },
        )
    }

    /**
     * A fetched page paired with the facet buckets of the same response; the buckets may be null.
     */
    private class LoanPage(val page: PageCollection<LoanItem>, val facets: FundraisingLoansQuery.Facets?)

    /**
     * Picks the bucket list by facet name; any unknown name falls through to themes. A null
     * receiver, a missing list or no matching key all give 0.
     */
    private fun FundraisingLoansQuery.Facets?.count(facet: String, key: String?): Int {
        val entries: List<Pair<String, Long>> = when (facet) {
            "gender" -> this?.gender?.map { it.key to it.value }
            "isIndividual" -> this?.isIndividual?.map { it.key to it.value }
            "isoCode" -> this?.isoCode?.map { it.key to it.value }
            "sectorId" -> this?.sectorId?.map { it.key to it.value }
            else -> this?.themes?.map { it.key to it.value }
        }.orEmpty()
        /**
         * Keys match without regard to case, so bucket ("female", 12) answers key "FEMALE" with
         * 12. A null key matches nothing, and the Long value is narrowed with toInt.
         */
        return entries.firstOrNull { it.first.equals(key, ignoreCase = true) }?.second?.toInt() ?: 0
    }

    /**
     * Filters and sort come from the criteria on every call, so a next-page load uses whatever
     * criteria it was given.
     */
    private suspend fun fetch(criteria: SearchFacetCriteria, offset: Int, withFacets: Boolean = true): LoanPage? {
        // Integer division gives the page number: offset 45 with a page size of 20 asks for page
        // 2, the same as offset 40.
        val query = FundraisingLoansQuery(
            filters = Optional.Present(criteria.toSearchCriteria()),
            pageNumber = Optional.Present(offset / pageSize),
            limit = Optional.Present(pageSize),
            sortBy = Optional.Present(criteria.sortMethod.type),
            withFacets = withFacets,
        )
        // Loans without a loan fragment are dropped, so a page can hold fewer items than the limit
        // while totalCount still carries the server's total.
        val result = kivaApi.apolloClient().query(query).awaitResult(logger) { data ->
            data.fundraisingLoans?.let { loans ->
                LoanPage(
                    PageCollection(
                        loans.totalCount.toInt(),
                        loans.values.orEmpty().mapNotNull { it?.fragments?.loanFragment?.let(::toLoan) },
                        null,
                    ),
                    loans.facets,
                )
            }
        }
        // The failure is only logged here. The null return becomes the error state in loadInitial
        // and refresh, and a dropped page in loadNext.
        if (result is Result2.Failure) logger.warn(TAG, result.error, "Search failed")
        return result.valueOrNull
    }

    /**
     * Mavericks calls create with the state. The view model must be requested from a fragment that
     * implements FactoryHolder, because the context is cast to FragmentViewModelContext and the
     * fragment to FactoryHolder.
     */
    companion object : MavericksViewModelFactory<SearchViewModel2, SearchViewState2> {
        private const val TAG = "SearchViewModel2"

        /**
         * The order here is the order in which loaded lists the gender options.
         */
        private val GENDER_OPTIONS = listOf(
            SearchFacetCriteria.GenderOption.AnyGenderOption,
            SearchFacetCriteria.GenderOption.FemaleGenderOption,
            SearchFacetCriteria.GenderOption.MaleGenderOption,
            SearchFacetCriteria.GenderOption.NonbinaryGenderOption,
        )

        private val GROUP_OPTIONS = listOf(
            SearchFacetCriteria.GroupOption.AnyGroupOption,
            SearchFacetCriteria.GroupOption.IndividualGroupOption,
            SearchFacetCriteria.GroupOption.CompanyGroupOption,
        )

        override fun create(viewModelContext: ViewModelContext, state: SearchViewState2): SearchViewModel2 {
            val fragment: FactoryHolder = (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.viewModelFactory2.create(state)
        }
    }
}

/**
 * Criteria with the default sort and no options. loaded fills gender and group from the option
 * lists and the rest from facet data.
 */
private fun SearchFacetCriteria.Companion.empty() = SearchFacetCriteria(
    sortMethod = defaultSort,
    genderCriteria = emptyList(),
    groupCriteria = emptyList(),
    regionCriteria = emptyList(),
    sectorCriteria = emptyList(),
    attributeCriteria = emptyList(),
)

/**
 * Applies one selection: sort, gender and group pick a single option; each country code given, like
 * a sector or attribute id, toggles that one entry.
 */
internal fun SearchFacetCriteria.update(change: SearchViewState2.Result2.SelectAndUpdateCriteria) = copy(
    sortMethod = change.newSortMethod ?: sortMethod,
    genderCriteria = change.newGenderCriteria?.let { option ->
        genderCriteria.map { it.copy(isSelected = it.option == option) }
    } ?: genderCriteria,
    groupCriteria = change.newGroupCriteria?.let { option ->
        groupCriteria.map { it.copy(isSelected = it.option == option) }
    } ?: groupCriteria,
    regionCriteria = change.newCountryCriteria?.let { codes ->
        regionCriteria.map { region ->
            region.copy(countries = region.countries.map { it.copy(isSelected = (it.country.country?.isoCode in codes) != (it.isSelected == true)) })
        }
    } ?: regionCriteria,
    sectorCriteria = change.newSectorCriteria?.let { id ->
        sectorCriteria.map { if (it.sector.id == id) it.copy(isSelected = it.isSelected != true) else it }
    } ?: sectorCriteria,
    attributeCriteria = change.newAttributeCriteria?.let { id ->
        attributeCriteria.map { if (it.attribute.id == id) it.copy(isSelected = it.isSelected != true) else it }
    } ?: attributeCriteria,
)
