package app.basket

import api.schema.CreditType
import app.basket.errors.ErrorMessageResolver
import app.basket2.Basket
import app.callbacks.Availability
import app.checkout2.CheckoutResult as ValidationOutcome
import app.checkout2.ValidationResult
import app.context.BaseViewModel
import app.util.formatCurrencyNoDecimals
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import data.result.Result2
import factory.ViewModelClassFactory
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanralor.lending.shop.managers.ShopManager
import org.lanralor.lending.user.repository.UserRepository

/**
 * The app's one basket, shared by the home screen's basket button and every basket and checkout
 * screen. Every change to the basket is followed by a fetch, whose result reaches [BasketViewState]
 * through the basket stream.
 */
internal class BasketViewModel(
    initialState: BasketViewState,
    private val shopManager: ShopManager,
    private val userRepository: UserRepository,
    private val authProvider: Availability,
    private val errorResolver: ErrorMessageResolver,
) : BaseViewModel<BasketViewState>(initialState) {

    init {
        shopManager.observeBasket().setOnEachResult { withBasket(it) }
        userRepository.observeAccount().setOnEachResult {
            copy(userState = it, userName = it()?.firstName ?: userName, isLoggedIn = authProvider.isAvailable())
        }
    }

    /** The first load; a basket opened by link waits for it, so the start-up's basket can't replace it. */
    private val firstLoad = viewModelScope.launch { shopManager.refreshIfStale() }

    /** Loads the primary basket again; the last basket stays readable while it loads. */
    fun fetchBasket() = load { shopManager.fetchAndStore() }

    /** Same as [fetchBasket]: the edit screen shows its cached basket, then asks for a fresh one. */
    fun refreshBasket() = fetchBasket()

    /** Makes a deep-linked basket the primary one and loads it. */
    fun loadBasketById(basketId: String) = load {
        firstLoad.join()
        shopManager.setPrimaryBasketId(basketId)
        shopManager.fetchAndStore()
    }

    /**
     * Validates the items and credits of [basketId], or of the current basket when null. Only a
     * validation error is shown; a failed call (or an unreachable server) leaves the last
     * validation as it is.
     */
    fun validateBasket(basketId: String?) {
        viewModelScope.launch {
            val outcome = (runCatching { shopManager.validateBasket(basketId) }.getOrNull() as? Result2.Success)?.value
            if (outcome is ValidationOutcome.Error) {
                val item = outcome.errors.firstOrNull { it.error != null }
                val message = errorResolver.resolveMessage(item?.error, item?.value)
                setState { copy(validation = ValidationResult(true, message, System.currentTimeMillis())) }
            }
        }
    }

    /**
     * Puts [amount] of loan [loanId] in the basket (or changes its amount). Success of a loan new to
     * the basket asks the home screen to show the basket; a changed amount (the edit screen's) does
     * not open the basket again over its editor.
     */
    fun createUpdateBasketItem(loanId: Int, amount: BigDecimal) {
        val isNew = withState(this) { it.findLoan(loanId) == null }
        suspend { shopManager.createUpdateBasketItem(loanId, amount).also { shopManager.fetchAndStore() } }
            .execute { copy(basketItemRequest = BasketItemRequest(loanId, amount, it), showBasket = showBasket || (isNew && it is Success)) }
    }

    fun removeBasketItem(loanId: Int) {
        suspend { shopManager.removeBasketItem(loanId).also { shopManager.fetchAndStore() } }
            .execute { copy(removeItemRequest = RemovalRequest(loanId, it)) }
    }

    fun addCreditByType(creditType: CreditType, redemptionCode: String? = null) {
        suspend { shopManager.addCreditByType(creditType, redemptionCode).also { shopManager.fetchAndStore() } }
            .execute { copy(creditRequest = it) }
    }

    fun removeCreditByType(creditType: CreditType, creditId: Int? = null) {
        suspend { shopManager.removeCreditByType(creditType, creditId).also { shopManager.fetchAndStore() } }
            .execute { copy(creditRequest = it) }
    }

    fun clearCreditResult() = setState { copy(creditRequest = Uninitialized) }

    /** Sets the basket's donation to [amount]. */
    fun donate(amount: BigDecimal) {
        suspend { shopManager.updateDonationItem(amount).also { shopManager.fetchAndStore() } }
            .execute { copy(donationRequest = it) }
    }

    fun resetLoadingStatus() = setState { copy(donationRequest = Uninitialized) }

    /** Clears the item requests' results and the request to show the basket. */
    fun resetBasketState() = setState {
        copy(
            basketItemRequest = BasketItemRequest(0, BigDecimal.ZERO, Uninitialized),
            removeItemRequest = RemovalRequest(0, Uninitialized),
            showBasket = false,
        )
    }

    /** A completed checkout empties the basket, so the basket is loaded again after it. */
    fun setCheckoutResult(result: CheckoutResult) {
        setState { copy(checkoutResult = result) }
        if (result is CheckoutResult.Success) fetchBasket()
    }

    /**
     * Runs [block], then reads the published basket: an unchanged basket is not published again,
     * so the stream alone would leave the request loading.
     */
    private fun load(block: suspend () -> Unit) {
        suspend {
            block()
            shopManager.observeBasket().first()
        }.executeResult(retainValue = BasketViewState::basketRequest) { withBasket(it) }
    }

    /**
     * A loaded basket also sets whether the basket has loans and its total; loading and failures
     * keep them.
     */
    private fun BasketViewState.withBasket(request: Async<Basket>): BasketViewState {
        val basket = (request as? Success)?.invoke() ?: return copy(basketRequest = request)
        return copy(
            basketRequest = request,
            isEmpty = basket.activeLoans.isEmpty(),
            totalAmount = basket.basketTotal.formatCurrencyNoDecimals(),
            isLoggedIn = authProvider.isAvailable(),
        )
    }

    companion object : MavericksViewModelFactory<BasketViewModel, BasketViewState> by ViewModelClassFactory(BasketViewModel::class.java)
}
