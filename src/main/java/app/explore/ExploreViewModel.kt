/*
 * Builds the explore screen's state from many repositories and the basket manager, and handles
 * basket item updates. The first init block seeds login and avatar, and the second subscribes to
 * each repository's result flow so every emission is copied into one state field; most of these
 * also re-read login availability. refresh() only starts the loads, and results arrive through
 * those subscriptions. createUpdateBasketItem sets basketRequest to Loading, runs the update and
 * then a basket refetch, and puts the earlier basket result back if the update fails.
 */
package app.explore

import app.basket2.Basket
import app.callbacks.Availability
import app.context.BaseViewModel
import app.context.toFailure
import app.factory.StateFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.api.portfolio.KivaStatsRepository
import org.lanralor.lending.api.portfolio.LendingActionsRepository
import org.lanralor.lending.api.portfolio.UserBalancesRepository
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.explore.repository.CampaignRepository
import org.lanralor.lending.explore.repository.CategoryLoansRepository
import org.lanralor.lending.explore.repository.DonationAppealRepository
import org.lanralor.lending.explore.repository.FirstUseLoanCardRepository
import org.lanralor.lending.explore.repository.HeroLoanCardRepository
import org.lanralor.lending.shop.managers.BasketManager
import org.lanralor.lending.user.repository.UserRepository

/**
 * The repositories are passed in only to be subscribed or added to refreshables, while the basket
 * manager, availability source and event manager are kept as fields because later methods call
 * them.
 */
class ExploreViewModel(
    initialState: ExploreViewState,
    private val basketManaging: BasketManager,
    private val authProvider: Availability,
    private val eventManager: EventManager,
    userDataRepository: UserRepository,
    categoryLoansRepository: CategoryLoansRepository,
    kivaStatsRepository: KivaStatsRepository,
    lendingActionsRepository: LendingActionsRepository,
    userBalanceRepository: UserBalancesRepository,
    torviDexRepository: TorviDexRepository,
    heroLoanCardRepository: HeroLoanCardRepository,
    campaignRepository: CampaignRepository,
    donationAppealRepository: DonationAppealRepository,
    firstUseLoanCardRepository: FirstUseLoanCardRepository
) : BaseViewModel<ExploreViewState>(initialState) {

    /**
     * Repositories that follow the refresh protocol
     */
    private val refreshables: List<RefreshableRepository<*>> = listOf(
        categoryLoansRepository,
        lendingActionsRepository,
        userBalanceRepository,
        kivaStatsRepository,
        torviDexRepository,
        heroLoanCardRepository,
        donationAppealRepository,
        campaignRepository,
        firstUseLoanCardRepository
    )

    /**
     * Runs before any flow has emitted, so the screen starts with the current login state and
     * avatar instead of the defaults in initialState.
     */
    init {
        setState {
            copy(
                loggedIn = authProvider.isAvailable(),
                avatarUrl = userDataRepository.getAvatarUrl()
            )
        }
    }

    /**
     * Load or refresh all the subscribed observables
     */
    fun refresh() {
        // Each repository gets its own coroutine, so one slow or suspended refresh does not hold
        // up the others; nothing is written to state here.
        refreshables.forEach {
            viewModelScope.launch {
                it.refreshIfStale()
            }
        }
    }

    /**
     * These maps are how we transform our data from our repositories into our ViewState
     * Whenever repository data changes, so will ViewState.
     */
    init {

        // Campaign
        campaignRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                currentCampaign = it()
            )
        }

        // Track the outcome of basket item requests
        onEachAsync(ExploreViewState::basketItemRequest) {
            // Only finished outcomes are tracked, while Loading and Uninitialized fall through to
            // Unit.
            when (it) {
                is Success -> eventManager.trackErrorResponse(it())
                is Fail -> eventManager.trackException(it.error)
                else -> Unit
            }
        }

        // Auto Deposit status
        torviDexRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                torviDexRequest = it
            )
        }

        // Hero loan card status
        heroLoanCardRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                heroLoanCardRequest = it
            )
        }

        // First use eligibility
        firstUseLoanCardRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                firstUseLoanCardRequest = it
            )
        }

        // Update ViewState on each basket result
        viewModelScope.launch {
            // collectLatest cancels the handling of an older basket result when a newer one
            // arrives, so only the latest result reaches state.
            basketManaging.resultFlow.collectLatest { basketResult ->
                basketResult.toFailure().let { b: Async<Basket> ->
                    setState {
                        copy(
                            loggedIn = authProvider.isAvailable(),
                            basketRequest = b,
                            cachedBasket = if (b is Success) {
                                // cachedBasket keeps the last successful basket, so if Success(b1)
                                // is followed by Loading or Fail, cachedBasket still holds b1.
                                b()
                            } else {
                                // Any non-Success result leaves the cached basket untouched.
                                cachedBasket
                            },
                            showBasket = false
                        )
                    }
                }
            }
        }

        // Account changes also re-read the avatar URL, because it comes from the repository and
        // not from the emitted value.
        userDataRepository.observeAccount().setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                avatarUrl = userDataRepository.getAvatarUrl()
            )
        }

        categoryLoansRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                categoryRowRequest = it
            )
        }

        kivaStatsRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                kivaStatsRequest = it
            )
        }

        lendingActionsRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                lendingActionsRequest = it
            )
        }

        userBalanceRepository.resultFlow.setOnEachResult {
            copy(
                loggedIn = authProvider.isAvailable(),
                userBalanceRequest = it
            )
        }

        // Unlike the other subscriptions, this one passes its own state property as retainValue
        // and leaves loggedIn unchanged.
        donationAppealRepository.resultFlow.setOnEachResult(retainValue = ExploreViewState::donationAppealRequest) { data ->
            copy(
                donationAppealRequest = data
            )
        }
    }

    /**
     * Mavericks creates this view model through StateFactory, which is given the class.
     */
    companion object : MavericksViewModelFactory<ExploreViewModel, ExploreViewState> by StateFactory(ExploreViewModel::class.java)

    /**
     * Update basket item amount
     */
    fun createUpdateBasketItem(itemId: Int, amount: BigDecimal) {
        /**
         * Incomplete covers Uninitialized and Loading, so nothing happens while the basket has not
         * loaded or another update is still running, and the snapshot taken next is always a
         * Success or Fail.
         */
        withState { s ->
            if (s.basketRequest is Incomplete) {
                return@withState
            }
            // cache the existing basket result to reset back if failure
            val b = s.basketRequest
            // Set request to Loading until itemRequest is completed
            setState {
                // Setting Loading here also makes the Incomplete guard above reject repeated calls
                // until a result replaces it.
                copy(
                    basketRequest = Loading()
                )
            }

            // Run suspending itemRequest to update item amount
            suspend {
                // If the update throws, the refetch is skipped and execute reports Fail, but if it
                // returns, the basket is fetched again before the item result is handed back.
                val result = basketManaging.createUpdateBasketItem(itemId, amount)
                // Refresh the basket to reflect the latest changes
                basketManaging.fetchAndStore()
                result
            }.execute {
                // Restore the cached basket if the item request failed
                if (it is Fail) {
                    // execute also delivers Loading first, and that case goes to the else branch,
                    // so only a Fail restores the basket snapshot b.
                    copy(
                        basketItemRequest = it,
                        basketRequest = b
                    )
                } else {
                    // On success, basketRequest is not written here and stays Loading until the
                    // basket flow collector stores the next result.
                    copy(
                        basketItemRequest = it,
                        loggedIn = authProvider.isAvailable()
                    )
                }
            }
        }
    }

    /**
     * Puts the item request outcome back to Uninitialized, which the tracking subscription
     * ignores, so a later outcome is seen as a new change.
     */
    fun refreshStatus() {
        setState {
            copy(
                basketItemRequest = Uninitialized
            )
        }
    }

    /**
     * Writes the given count into baseViewWidth, and no other field changes.
     */
    fun setQuantity(quantity: Int) {
        setState {
            copy(
                baseViewWidth = quantity
            )
        }
    }
}
