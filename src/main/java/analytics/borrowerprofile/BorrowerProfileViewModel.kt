/*
 * Runs the borrower profile screen as a one-way loop. Actions from dispatch go into an unbounded
 * channel, and mapAction turns each one into a flow of changes. reduceChange folds each change
 * into the current state through scanConcat, starting from initialState, and the distinct results
 * are pushed with setState. One-off navigation, sharing and link events do not touch the state;
 * they go out through a separate effects channel that the screen reads via getEffects. A Retry
 * loads the loan and, on success, queues three follow-up actions that fill the related, country
 * and sector rows.
 */
package analytics.borrowerprofile

import android.net.Uri
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import h5.Optional
import h5.y_2
import buildconfig.AppConfigProvider
import app.errors.ApiError
import app.network.extensions.scanConcat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.loans.LoanRecommendations
import app.loans.LoanService
import app.log.Logger
import app.basket2.CategoryRow
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.loandetails.BorrowerProfileFragment
import org.lanralor.lending.loandetails.BorrowerProfileViewState
import org.lanralor.lending.loandetails.BorrowerProfileViewState.Action
import org.lanralor.lending.loandetails.BorrowerProfileViewState.LoanCategory as CategoryType
import org.lanralor.lending.loandetails.BorrowerProfileViewState.Result as Change
import org.lanralor.lending.loandetails.BorrowerProfileViewState.Effect
import org.lanralor.lending.loandetails.BorrowerProfileViewState.ViewState.Content
import org.lanralor.lending.loandetails.BorrowerProfileViewState.ViewState.Error
import org.lanralor.lending.loandetails.BorrowerProfileViewState.ViewState.Initial
import org.lanralor.lending.loandetails.BorrowerProfileViewState.ViewState.Loading
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.network.queries.FundraisingLoansQuery
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.SectorSearchCriteria
import paging.FundraisingLoanPaging
import paging.toLoanPage
import app.loans.query.FundraisingLoanVariables
import app.remoteconfig.RemoteConfig
import app.remoteconfig.carouselLoanLimit
import app.remoteconfig.manualLoanNoteSize
import app.remoteconfig.firstUseLoanSpotlightNoteSize
import app.remoteconfig.donationAppealEnabled
import app.remoteconfig.websiteReviewerPath
import data.result.Result2
import api.schema.FundraisingLoanSearchFilterInput
import api.schema.IntKeyFilterModifierInput
import api.schema.StringKeyFilterInput
import app.context.BaseViewModel

/**
 * itemId is the loan fetched on Close and Retry. bundle may be null; it is placed into Loading and
 * Error states, and suggestedLoanAmount checks its first-use flag.
 */
class BorrowerProfileViewModel(
    initialState: BorrowerProfileViewState,
    private val itemId: Int,
    private val bundle: BorrowerProfileBundle?,
    private val loanDetailsService: LoanService,
    private val logger: Logger,
    private var preferences: PreferencesManager,
    private val remoteConfig: RemoteConfig,
    private val relatedLoanService: LoanRecommendations,
    private val fundraisingLoanPaging: FundraisingLoanPaging,
    private val environmentProvider: AppConfigProvider,
    private val eventManager: EventManager
) : BaseViewModel<BorrowerProfileViewState>(initialState) {

    /**
     * Takes only the initial state, item id and bundle; the other constructor dependencies have to
     * come from whatever implements this interface.
     */
    interface AssistedFactory {
        fun create(
            initialState: BorrowerProfileViewState,
            itemId: Int,
            bundle: BorrowerProfileBundle?
        ): BorrowerProfileViewModel
    }

    companion object : MavericksViewModelFactory<BorrowerProfileViewModel, BorrowerProfileViewState> {
        private val TAG = BorrowerProfileViewModel::class.java.simpleName

        override fun create(
            viewModelContext: ViewModelContext,
            state: BorrowerProfileViewState
        ): BorrowerProfileViewModel {
            // Both casts throw ClassCastException unless the ViewModel is requested from a
            // fragment context whose fragment is a BorrowerProfileFragment.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment as BorrowerProfileFragment
            return fragment.viewModelFactory.create(state, fragment.itemId, fragment.borrowerProfileBundle)
        }
    }

    /**
     * The capacity is unlimited, so trySend in dispatch and the follow-up sends inside mapAction
     * never have to wait for space.
     */
    private val actions = Channel<Action>(Channel.UNLIMITED)
    /**
     * This is a rendezvous channel, so every effects.send in mapAction suspends until a collector
     * receives the effect. mapAction runs inside flatMapMerge's transform, so while nobody
     * collects getEffects, an effect-producing action also holds up every action queued after it.
     */
    private val effects = Channel<Effect>()
    private val effectFlow = effects.receiveAsFlow().onEach { effect ->
        logger.debug(TAG, message = "<-> $effect")
    }

    /**
     * receiveAsFlow hands each effect to a single collector, so if two collectors are active they
     * split the effects between them.
     */
    fun getEffects() = effectFlow

    /**
     * The trySend result is ignored; with unlimited capacity it can only fail once the channel is
     * closed.
     */
    fun dispatch(action: Action) {
        actions.trySend(action)
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // flatMapMerge runs the flows of different actions concurrently, so changes from a
            // slow fetch can arrive after changes from later actions. The fold starts from the
            // constructor's initialState rather than the live state, and distinctUntilChanged
            // drops any state equal to the previous one before setState.
            actions.receiveAsFlow()
                .onEach { action -> logger.debug(TAG, message = "<-- $action)") }
                .flatMapMerge { action -> mapAction(action) }
                .onEach { change -> logger.debug(TAG, message = "<-- $change)") }
                .scanConcat(initialState) { state, change -> reduceChange(state, change) }
                .distinctUntilChanged()
                .collect { state ->
                    logger.debug(TAG, message = "--> $state)")
                    // Replaces the whole state with the folded value instead of merging into it.
                    setState { state }
                }
        }
    }

    /**
     * Close and Retry fetch the loan, the three Fetch actions load carousel rows, and Bookmark and
     * Dismiss produce the NotLoaded and Empty changes that reduceChange uses as local toggles.
     * Every other action sends exactly one effect and returns an empty flow, so it never changes
     * the state.
     */
    private suspend fun mapAction(
        action: Action
    ): Flow<Change> = when (action) {
        // Both actions refetch the loan, but only Retry first emits LoadingLoan and queues the row
        // fetches. Close therefore refreshes the content without showing the loading state.
        Action.Close,
        Action.Retry -> {
            // LoadingLoan is merged with the fetch rather than emitted before it, so the loading
            // change does not wait on the network call.
            merge(
                when (action) {
                    is Action.Retry -> flowOf(Change.LoadingLoan(bundle))
                    else -> emptyFlow()
                },
                loanDetailsService.getLoanDetails(itemId)
                    .flowOn(Dispatchers.IO)
                    .catch { e -> emit(Result2.Failure(ApiError.fromThrowable(e))) }
                    .map { result ->
                        val loan = result.valueOrNull
                        // A Success with a value becomes FetchedLoan and a Failure becomes
                        // ErrorLoadingLoan. Anything else, such as a Success whose value is null,
                        // becomes Idle, which no branch of reduceChange handles, so the state
                        // stays as it is.
                        if (result !is Result2.Success || loan == null) {
                            if (result is Result2.Failure) {
                                val error = result.error
                                // The error is logged with its localized message and code before
                                // it is turned into the error change.
                                logger.error(TAG, error, "Error loading Loan: ${error.localizedMessage}, ${error.code}")
                                return@map Change.ErrorLoadingLoan(error)
                            }
                            return@map Change.Idle
                        }
                        // The first load also requests the related, country and sector rows
                        if (action is Action.Retry) {
                            // These actions re-enter the same pipeline through the actions channel
                            // and run alongside the loan change. reduceChange applies row changes
                            // only in Content, which the FetchedLoan below sets up. If the service
                            // emits several successes, each one queues the rows again.
                            actions.send(Action.FetchRelatedLoans(loan))
                            actions.send(Action.FetchCountryLoans(loan))
                            actions.send(Action.FetchSectorLoans(loan))
                        }
                        Change.FetchedLoan(loan)
                    }
            )
        }
        is Action.FetchCountryLoans -> {
            // The country row shows loans from the same country while excluding the profile loan's
            // own sector. For a loan with isoCode KE and sector id 5, the search asks for country
            // any of [KE] and sector none of [5].
            val sectorFilter = Optional.Present(
                IntKeyFilterModifierInput(noneOf = y_2.a(action.loan.sector?.id?.let(::listOf)))
            )
            val countryFilter = Optional.Present(
                StringKeyFilterInput(any = y_2.a(action.loan.isoCode?.let(::listOf)))
            )
            fetchCategoryRow(
                FundraisingLoanSearchFilterInput(countryIsoCode = countryFilter, sectorId = sectorFilter)
            ).map { result ->
                val id = CategoryType.COUNTRY.rank
                // A missing country gives an empty row title and an empty name in the search
                // criteria used by View All.
                val name = action.loan.country ?: ""
                val isoCode = action.loan.isoCode ?: ""
                val countryName = action.loan.country ?: ""
                val searchCriteria = CountrySearchCriteria(name = countryName, code = isoCode)
                // A failed fetch has no value and yields an empty list. The profile loan itself is
                // removed, so with a limit of 10 a page that contains it shows 9 loans.
                val loans = result.valueOrNull?.toLoanPage()?.items
                    ?.filter { loan -> loan.id != action.loan.id }
                    ?: emptyList()
                Change.FetchedCountryLoans(id, name, searchCriteria, loans)
            }
        }
        is Action.FetchSectorLoans -> {
            // The sector row uses anyOf on the same sector and applies no country filter.
            val sectorFilter = Optional.Present(
                IntKeyFilterModifierInput(anyOf = y_2.a(action.loan.sector?.id?.let(::listOf)))
            )
            fetchCategoryRow(
                FundraisingLoanSearchFilterInput(sectorId = sectorFilter)
            ).map { result ->
                val id = CategoryType.SECTOR.rank
                val name = action.loan.sector?.name ?: ""
                // When the loan has no sector, the criteria fall back to id -1 and an empty name.
                val sectorId = action.loan.sector?.id ?: -1
                val sectorName = action.loan.sector?.name ?: ""
                val searchCriteria = SectorSearchCriteria(id = sectorId, name = sectorName)
                val loans = result.valueOrNull?.toLoanPage()?.items
                    ?.filter { loan -> loan.id != action.loan.id }
                    ?: emptyList()
                Change.FetchedSectorLoans(id, name, searchCriteria, loans)
            }
        }
        is Action.FetchRelatedLoans -> relatedLoanService.fetchSimilarToFlow(
            action.loan, remoteConfig.carouselLoanLimit.toInt()
        ).flowOn(Dispatchers.IO)
            .catch { e -> emit(Result2.Failure(ApiError.fromThrowable(e))) }
            .map { result ->
                Change.FetchedRelatedLoans(
                    action.loan.name,
                    result.valueOrNull.orEmpty()
                )
            }
        is Action.Bookmark -> flowOf(Change.NotLoaded)
        is Action.Dismiss -> flowOf(Change.Empty)
        is Action.CarouselViewAll -> {
            // Like every effect below, this send suspends until the screen receives the effect.
            effects.send(Effect.ViewAllCategory(action.definingCriteria))
            emptyFlow()
        }
        is Action.ClickBorrowerProfile -> {
            effects.send(Effect.ViewBorrowerProfile(action.profileBundle))
            emptyFlow()
        }
        is Action.ClickLendNow -> {
            effects.send(Effect.LendNow(action.amountToLend, action.loanId))
            emptyFlow()
        }
        is Action.ShareStory -> {
            effects.send(Effect.ShareStory(action.details))
            emptyFlow()
        }
        is Action.Back -> {
            effects.send(Effect.Dismissed)
            emptyFlow()
        }
        is Action.Refresh -> {
            // Opens the configured reviewer path on the environment host, not a path taken from
            // the action.
            effects.send(Effect.StartWebLink(webLinkForPath(remoteConfig.websiteReviewerPath)))
            emptyFlow()
        }
        is Action.LearnMoreClicked -> {
            effects.send(
                Effect.StartWebLink(
                    webLink = webLinkForPath(action.learnMoreDetails.link)
                )
            )

            // Null name and widget are logged as empty strings, and a null value as 0. The event
            // is logged only after the link effect has been received.
            action.learnMoreDetails.run {
                eventManager.logMoreDetails(name.orEmpty(), widget.orEmpty(), value ?: 0)
            }

            emptyFlow()
        }
    }

    /**
     * Fetches the first page (offset 0) of at most carouselLoanLimit loans with one filter.
     * Exceptions become a Failure, so one failed row does not end the shared action pipeline.
     */
    private fun fetchCategoryRow(
        filters: FundraisingLoanSearchFilterInput
    ): Flow<Result2<FundraisingLoansQuery.Data>> {
        return fundraisingLoanPaging.fetch(
            FundraisingLoanVariables(
                count = remoteConfig.carouselLoanLimit.toInt(),
                offset = 0,
                filters = listOf(filters)
            )
        ).flowOn(Dispatchers.IO).catch { e -> emit(Result2.Failure(ApiError.fromThrowable(e))) }
    }

    /**
     * Each branch returns a one-state flow for a change it accepts and an empty flow otherwise,
     * which leaves the state untouched. Initial, Loading and Error accept only loading, loan and
     * error changes. Content also takes the three rows (the related row gets id 0 and no
     * criteria), sets expandedStory on NotLoaded and flips showsUntranslatedDescription on each
     * Empty. Row changes that arrive outside Content are dropped, and Error states always carry
     * the constructor bundle.
     */
    private fun reduceChange(
        state: BorrowerProfileViewState,
        change: Change
    ): Flow<BorrowerProfileViewState> = when (val viewState = state.viewState) {
        is Initial -> when (change) {
            is Change.LoadingLoan -> flowOf(
                state.copy(
                    viewState = Loading(change.borrowerProfileBundle)
                )
            )
            is Change.FetchedLoan -> flowOf(
                state.copy(
                    viewState = Content(
                        loan = change.loan,
                        manualLoanNoteSize = suggestedLoanAmount()
                    )
                )
            )
            is Change.ErrorLoadingLoan -> flowOf(
                state.copy(
                    viewState = Error(bundle, change.error)
                )
            )
            else -> emptyFlow()
        }
        is Content -> when (change) {
            is Change.FetchedLoan -> {
                // Refreshing an existing Content keeps its rows and flags by copying, and only
                // swaps the loan and recomputes the note size. The other states build a fresh
                // Content with default rows.
                flowOf(
                    state.copy(
                        viewState = viewState.copy(
                            loan = change.loan,
                            manualLoanNoteSize = suggestedLoanAmount()
                        )
                    )
                )
            }
            is Change.FetchedCountryLoans -> flowOf(
                state.copy(
                    viewState = viewState.copy(
                        countryRow = CategoryRow(
                            change.id,
                            change.name,
                            "",
                            change.loans,
                            listOf(change.searchCriteria)
                        )
                    )
                )
            )
            is Change.FetchedSectorLoans -> flowOf(
                state.copy(
                    viewState = viewState.copy(
                        sectorRow = CategoryRow(
                            change.id,
                            change.name,
                            "",
                            change.loans,
                            listOf(change.searchCriteria)
                        )
                    )
                )
            )
            is Change.FetchedRelatedLoans -> flowOf(
                state.copy(
                    viewState = viewState.copy(
                        relatedRow = CategoryRow(
                            0,
                            change.name,
                            "",
                            change.loans
                        )
                    )
                )
            )
            is Change.NotLoaded -> flowOf(
                state.copy(viewState = viewState.copy(expandedStory = true))
            )
            is Change.Empty -> flowOf(
                state.copy(
                    viewState = viewState.copy(
                        showsUntranslatedDescription = !viewState.showsUntranslatedDescription
                    )
                )
            )
            is Change.ErrorLoadingLoan -> flowOf(
                state.copy(
                    viewState = Error(bundle, change.error)
                )
            )
            else -> emptyFlow()
        }
        is Error -> when (change) {
            is Change.LoadingLoan -> flowOf(
                state.copy(
                    viewState = Loading(change.borrowerProfileBundle)
                )
            )
            is Change.ErrorLoadingLoan -> flowOf(
                state.copy(
                    viewState = Error(bundle, change.error)
                )
            )
            is Change.FetchedLoan -> flowOf(
                state.copy(
                    viewState = Content(
                        loan = change.loan,
                        manualLoanNoteSize = suggestedLoanAmount()
                    )
                )
            )
            else -> emptyFlow()
        }
        is Loading -> when (change) {
            is Change.LoadingLoan -> flowOf(
                state.copy(
                    viewState = Loading(change.borrowerProfileBundle)
                )
            )
            is Change.ErrorLoadingLoan -> flowOf(
                state.copy(
                    viewState = Error(
                        bundle = bundle,
                        error = change.error
                    )
                )
            )
            is Change.FetchedLoan -> flowOf(
                state.copy(
                    viewState = Content(
                        loan = change.loan,
                        manualLoanNoteSize = suggestedLoanAmount()
                    )
                )
            )
            else -> emptyFlow()
        }
    }

    /**
     * With donationAppealEnabled set and a bundle marked as a first-use profile, this returns
     * firstUseLoanSpotlightNoteSize. A null bundle, a false flag or a disabled appeal falls back
     * to manualLoanNoteSize.
     */
    private fun suggestedLoanAmount(): Double {
        return when (remoteConfig.donationAppealEnabled && bundle?.isFirstUseProfile == true) {
            true -> remoteConfig.firstUseLoanSpotlightNoteSize
            else -> remoteConfig.manualLoanNoteSize
        }
    }

    private fun webLinkForPath(path: String): Uri {
        return Uri.Builder()
            .scheme("https")
            .authority(environmentProvider.coreProvider.host)
            .path(path)
            .build()
    }
}
