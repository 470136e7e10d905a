package app.dorvenor

import api.schema.Category
import app.checkout3.CheckoutRepository
import app.context.BaseViewModel
import app.dorvenor.DorveNorViewState.DorveNorStep
import app.torvidex.DorveNorPlansProvider
import app.torvidex.TorviDexDetails
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import data.result.Result2
import factory.ViewModelClassFactory
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.user.repository.UserRepository

/**
 * The monthly subscription's wizard, shared by its steps, the payment dialog, the add-on donation,
 * the success screen and the cancellation flow: the chosen category, plan, donation and debit day,
 * the loaded categories, default plans and current subscription, and the requests that create,
 * change or cancel the subscription.
 */
class DorveNorViewModel(
    initialState: DorveNorViewState,
    private val torviDexRepository: TorviDexRepository,
    private val plansProvider: DorveNorPlansProvider,
    private val checkoutRepository: CheckoutRepository,
    private val userRepository: UserRepository,
) : BaseViewModel<DorveNorViewState>(initialState) {

    init {
        torviDexRepository.resultFlow.setOnEachResult { request ->
            @Suppress("UNCHECKED_CAST")
            copy(torviDexRequest = request as Async<TorviDexDetails>, torviDexDetails = request() ?: torviDexDetails)
        }
    }

    /**
     * Loads what the wizard shows and has not loaded yet: the categories (again after a failure),
     * the default plans, the current subscription when stale, and the lender's first name.
     */
    fun refreshIfNeeded() = withState { state ->
        if (state.categoriesRequest !is Success && state.categoriesRequest !is Loading) {
            suspend { torviDexRepository.getDorveNorCategories() }.executeResult { request ->
                copy(categoriesRequest = request.mapValue { it.orEmpty() }, categories = request()?.orEmpty() ?: categories)
            }
        }
        if (state.defaultPlans.isEmpty()) {
            viewModelScope.launch {
                val plans = plansProvider.getDefaultPlans()
                setState { copy(defaultPlans = plans) }
            }
        }
        viewModelScope.launch { torviDexRepository.refreshIfStale() }
        setState { copy(firstName = userRepository.firstName) }
    }

    /** Chooses the category; a chosen plan moves to it. */
    fun selectCategory(category: Category) = setState {
        copy(category = category, plan = plan?.copy(category = category))
    }

    /** Moves to the next step only while [step] is the current one, so repeated calls advance once. */
    fun advanceIfCurrentStep(step: DorveNorStep) = setState {
        if (this.step == step) copy(step = step.next()) else this
    }

    fun previousStep() = setState { copy(step = step.previous()) }

    /**
     * Chooses a default plan in the chosen category; a donation the lender set stays, otherwise the
     * plan's own donation applies.
     */
    fun updatePlan(plan: DorveNorPlan) = setState {
        copy(
            plan = plan.copy(
                category = category ?: plan.category,
                donateAmount = if (userEditedDonation) this.plan?.donateAmount ?: plan.donateAmount else plan.donateAmount,
                dayOfMonth = this.plan?.dayOfMonth ?: plan.dayOfMonth,
            ),
        )
    }

    /**
     * Chooses a custom plan [amount]: its donation is the default share of it unless the lender
     * set one, and its level is the default plan's of the same amount, if any.
     */
    fun updateDonation(amount: BigDecimal) = setState {
        copy(
            plan = DorveNorPlan(
                amount = amount,
                donateAmount = plan?.donateAmount?.takeIf { userEditedDonation }
                    ?: amount.multiply(DorveNorPlan.defaultRate),
                dayOfMonth = plan?.dayOfMonth ?: plansProvider.dayOfMonthFor(),
                tier = getPlanByAmount(amount),
                category = category ?: Category.DEFAULT,
            ),
        )
    }

    /** Sets the monthly add-on donation of the chosen plan. */
    fun setDonation(amount: BigDecimal) = setState {
        copy(plan = plan?.copy(donateAmount = amount), userEditedDonation = true)
    }

    /** Sets the day of the month the plan is debited on. */
    fun setQuantity(dayOfMonth: Int) = setState { copy(plan = plan?.copy(dayOfMonth = dayOfMonth)) }

    /** Records whether the payment sheet is showing. */
    fun setFlag(isPresented: Boolean) = setState { copy(dropInIsPresented = isPresented) }

    /** Asks for the payment sheet's client token as the payment dialog opens. */
    fun onCreateCheck() {
        suspend { checkoutRepository.fetchClientToken() }.executeResult { copy(brainTreeClientToken = it) }
    }

    /**
     * Creates the subscription of the chosen plan with the payment sheet's [nonce] and
     * [deviceData]; the request holds the new subscription's id. Without a plan nothing is sent.
     */
    fun checkout(nonce: String?, deviceData: String) = withState { state ->
        val plan = state.plan ?: return@withState
        suspend {
            torviDexRepository.createDorveNorSubscription(plan, nonce.orEmpty(), deviceData)
                .also { if (it is Result2.Success) torviDexRepository.fetchAndStore() }
        }.executeResult { copy(createSubscriptionRequest = it.mapValue { id -> id ?: 0 }) }
    }

    /**
     * Opens the wizard to edit the subscription at [step], starting from [torviDexDetails] (or the
     * loaded subscription when null): its category, and its plan with the default level of the
     * same amount.
     */
    fun checkout(step: DorveNorStep, torviDexDetails: TorviDexDetails?) = setStep(step, torviDexDetails)

    /** As [checkout] with a step: the cancellation flow offers changing the plan or category. */
    fun setStep(step: DorveNorStep, torviDexDetails: TorviDexDetails?) = setState {
        val details = torviDexDetails ?: this.torviDexDetails
        copy(
            step = step,
            isEditing = true,
            torviDexDetails = details,
            category = details?.category ?: category,
            plan = details?.let { DorveNorPlan(it, getPlanByAmount(it.depositAmount)) } ?: plan,
            userEditedDonation = details != null,
        )
    }

    /** Changes the subscription's category at once; the category is chosen when the change succeeds. */
    fun persistCategory(category: Category) {
        suspend {
            torviDexRepository.updateDorveNorCategory(category)
                .also { if (it.valueOrNull == true) torviDexRepository.fetchAndStore() }
        }.executeResult { request ->
            copy(updateCategoryRequest = request, category = if (request() == true) category else this.category)
        }
    }

    /** Cancels the subscription, then loads it again. */
    fun cancel() {
        suspend {
            torviDexRepository.cancelTorviDex()
                .also { if (it.valueOrNull == true) torviDexRepository.fetchAndStore() }
        }.executeResult { copy(cancelRequest = it) }
    }

    /**
     * Starts the wizard over: the first step, no edit, no choice and no request; the loaded
     * categories, plans and subscription stay.
     */
    fun resetCheckoutState() = setState {
        copy(
            step = DorveNorStep.default,
            isEditing = false,
            category = null,
            plan = null,
            userEditedDonation = false,
            createSubscriptionRequest = Uninitialized,
            updateCategoryRequest = Uninitialized,
            brainTreeClientToken = Uninitialized,
            cancelRequest = Uninitialized,
            dropInIsPresented = false,
        )
    }

    private fun <T, R> Async<T>.mapValue(transform: (T) -> R): Async<R> = when (this) {
        is Success -> Success(transform(invoke()))
        is Loading -> Loading()
        is com.airbnb.mvrx.Fail -> com.airbnb.mvrx.Fail(error)
        else -> Uninitialized
    }

    companion object : MavericksViewModelFactory<DorveNorViewModel, DorveNorViewState> by ViewModelClassFactory(DorveNorViewModel::class.java)
}
