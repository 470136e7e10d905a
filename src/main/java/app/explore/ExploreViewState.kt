package app.explore

import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.Campaign
import app.basket2.CategoryRow
import app.basket2.DonationAppeal
import app.lending.data.UserBalances
import app.torvidex.TorviDexDetails
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import homedata.KivaStats
import homedata.LendingAction
import org.lanralor.lending.explore.CausesStoryRowState

/**
 * State of the Explore screen: one request per feed section, the basket and the user's login.
 */
data class ExploreViewState(
    val loggedIn: Boolean = false,
    val avatarUrl: String? = null,
    val currentCampaign: Campaign? = null,
    val categoryRowRequest: Async<List<CategoryRow>> = Uninitialized,
    val firstUseLoanCardRequest: Async<List<CategoryRow>> = Uninitialized,
    val heroLoanCardRequest: Async<CategoryRow> = Uninitialized,
    val donationAppealRequest: Async<DonationAppeal> = Uninitialized,
    val kivaStatsRequest: Async<KivaStats> = Uninitialized,
    val lendingActionsRequest: Async<List<LendingAction>> = Uninitialized,
    val userBalanceRequest: Async<UserBalances> = Uninitialized,
    val torviDexRequest: Async<TorviDexDetails?> = Uninitialized,
    val basketRequest: Async<Basket> = Uninitialized,
    val basketItemRequest: Async<BasketItem> = Uninitialized,
    /**
     * The last basket that loaded, kept while later basket requests load or fail.
     */
    val cachedBasket: Basket? = null,
    val showBasket: Boolean = false,
    /**
     * Width of the screen's view in pixels, used to size campaign images; 0 until laid out.
     */
    val baseViewWidth: Int = 0,
    val causesStoryRowState: CausesStoryRowState = CausesStoryRowState(),
) : MavericksState {

    /**
     * The failure of the category feed, or null. Sections that need a login fail for logged-out
     * users, so they are left out.
     */
    val error: Throwable?
        get() = (categoryRowRequest as? Fail<*>)?.error

    /**
     * True unless loaded details say the user already subscribes to monthly lending.
     */
    val isTorviDexHidden: Boolean
        get() = torviDexRequest()?.isSubscriber != true

    /**
     * The item of the cached basket for this loan, or null.
     */
    fun findBasketItem(loanId: Int): BasketItem? = cachedBasket?.list?.find { it.id == loanId }
}
