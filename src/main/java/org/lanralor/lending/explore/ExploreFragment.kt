/*
 * Runs the explore screen by binding an injected Epoxy controller to a recycler view and
 * forwarding the controller's callbacks to navigation, login, basket and view model calls. On each
 * invalidate it merges the causes story state into the explore state and hands the result to the
 * controller, then shows a snack or an error dialog for the latest basket request. Causes effects
 * are collected and a causes refresh is dispatched each time the view resumes. Objects tied to the
 * view are created in onCreateView and released in onDestroyView. The controller's own state
 * travels through the saved instance bundle.
 */
package org.lanralor.lending.explore

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import app.analytics2.PageSection
import auth.AuthFlow
import auth.AuthResult
import app.basket2.BasketItem
import app.basket2.CategoryRow
import app.basket2.LoanItem as LoanResult
import app.explore.CausesStoryRowViewModel
import app.explore.ExploreViewModel
import app.explore.ExploreViewState
import app.explore.HiltFragment
import buildconfig.AppConfigProvider
import bundles.CategoryBundleFactory
import bundles.toArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics.di.ServiceModule
import app.basket.errors.ErrorMessageResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.currency.ErrorDialogBuilder
import app.navigation.navigateTo
import app.navigation.navigateToDeepLink
import app.navigation.popStack
import org.lanralor.lending.causes.story.CausesStoryActivity
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.explore.epoxy.ExploreEpoxyController
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.search.model.criteria.PromoEligibleSearchCriteria
import search.SearchCriteriaSaver
import snack.Snack
import snack.SnackBus
import app.util.formatCurrencyUs
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The fragment is its own controller listener, so callbacks reach it only between onViewCreated
 * and onDestroyView.
 */
class ExploreFragment : HiltFragment(), ExploreEpoxyController.Listener {

    @Inject lateinit var environmentProvider: AppConfigProvider
    @Inject lateinit var analyticsTracker: Logger
    @Inject lateinit var vendingMachine: SnackBus
    @Inject lateinit var loginProvider: AuthFlow
    @Inject lateinit var debugMenuLauncher: ServiceModule.ActivityMatcher
    @Inject lateinit var errorLookup: ErrorMessageResolver
    @Inject lateinit var loginErrorBuilder: ErrorDialogBuilder
    @Inject lateinit var epoxyController: ExploreEpoxyController
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var causesViewModelFactory: CausesStoryRowViewModel.ViewModelFactory

    /**
     * Both view models are scoped to this fragment, so they survive view recreation but not the
     * fragment itself.
     */
    private val viewModel: ExploreViewModel by fragmentViewModel()
    private val causesViewModel: CausesStoryRowViewModel by fragmentViewModel()

    /**
     * These two fields are nullable because they exist only while a view exists, and onDestroyView
     * clears them.
     */
    private var recyclerView: EpoxyRecyclerView? = null
    private var epoxyVisibilityTracker: EpoxyVisibilityTracker? = null

    /**
     * The button id is ignored, and any button that uses this handler just closes its dialog.
     */
    private fun dismissDialog(dialog: DialogInterface, id: Int) = dialog.dismiss()

    /**
     * Builds the text from the formatted amount and the name, which is read only when the item is
     * a Loan, and posts a long success snack stamped with the current time.
     */
    private fun showAddedToBasket(async: Success<BasketItem>) {
        val basketItem = async.invoke()
        val itemCost = basketItem.amount.formatCurrencyUs()
        val body = "A $itemCost loan to " + "${(basketItem as? BasketItem.Loan)?.name} was added to your basket"
        val snack = Snack(
            message = body,
            state = Snack.SnackState.SUCCESS_LONG,
            timeOfVend = System.currentTimeMillis()
        )

        vendingMachine.post(snack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With uniqueOnly the block runs only when the pair of values changes. It pops back to the
        // basket tab only when showBasket is true and the loaded basket list has at least one
        // entry, so an empty or unloaded list keeps the user here.
        viewModel.onEach(ExploreViewState::showBasket, ExploreViewState::basketRequest, uniqueOnly()) { showBasket, basketRequest ->
            if (showBasket && !basketRequest()?.list.isNullOrEmpty()) {
                popStack(R.id.screen_main_tab_basket)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_explore, container, false)
        // Saved controller state is restored before the controller is attached, so it is already
        // in place when the first models are built.
        epoxyController.restoreState(savedInstanceState)
        val recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.epoxyRecyclerView).apply {
            setController(epoxyController)
        }
        this.recyclerView = recyclerView
        // Attaching the tracker lets Epoxy report visibility changes for the models in this
        // recycler view.
        epoxyVisibilityTracker = EpoxyVisibilityTracker().apply { attach(recyclerView) }
        return view
    }

    override fun onDestroyView() {
        // The controller outlives the view, so the tracker is detached and the adapter dropped to
        // keep the destroyed view tree from staying attached to it.
        recyclerView?.let {
            epoxyVisibilityTracker?.detach(it)
            it.adapter = null
        }

        recyclerView = null
        epoxyVisibilityTracker = null

        // Clearing the listener stops callbacks while no view exists. onViewCreated sets it again.
        epoxyController.setListener(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Data reloads on every resume, including a return from another screen.
        viewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle starts this block each time the view reaches RESUMED and cancels it on
        // pause. The effect collector therefore runs only while resumed, and the Refresh action is
        // sent on every resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    causesViewModel.effects.collect { handleCausesEffect(it) }
                }
                launch {
                    causesViewModel.dispatch(CausesStoryRowState.Action.Refresh)
                }
            }
        }

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on its first call, so setQuantity gets the measured
                // width once rather than the zero width an unlaid-out view reports.
                view.removeOnLayoutChangeListener(this)
                viewModel.setQuantity(view.width)
            }
        })

        epoxyController.setListener(this)
    }

    override fun onContinueClicked() {
        popStack(R.id.screen_explore_loan_preferences)
    }

    override fun onCategoryRowSelected(category: CategoryRow) {
        navigateTo(
            R.id.screen_explore_category_loans, CategoryBundleFactory.createCategoryArgs(
                category.id,
                category.name
            )
        )
    }

    override fun onBalanceClicked() {
        // Tapping the balance does something only in a debug build.
        if (environmentProvider.config.isDebug) {
            activity?.let { debugMenuLauncher.matches(it) }
        }
    }

    override fun onBalanceDetailsClicked() {
        // withState reads the current state synchronously. Nothing happens until the basket
        // request has loaded and carries a non-null id. The criteria are saved before navigating.
        withState(viewModel) { state ->
            state.basketRequest()?.let {
                val promo = it.id
                if (promo != null) {
                    SearchCriteriaSaver.save(
                        PromoEligibleSearchCriteria(
                            getString(R.string.search_criteria_promo_eligible),
                            basketId = promo
                        )
                    )
                    navigateTo(R.id.screen_explore_promo_loans)
                }
            }
        }
    }

    override fun onRemoveFromBasket() {
        // The stack is popped to the basket tab first, and the basket modal is then opened on top
        // of it.
        popStack(R.id.screen_main_tab_basket)
        navigateTo(R.id.modal_basket)
    }

    override fun onSignUpRequested() {
        // The launch is tied to the view lifecycle, so the login result is dropped if the view is
        // destroyed. Success reloads through onRetry, an error shows a dialog with the cause
        // message or an empty string, and other results are ignored.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val result = loginProvider.logIn(requireActivity())) {
                is AuthResult.Success -> onRetry()
                is AuthResult.Error -> context?.let {
                    loginErrorBuilder.createErrorDialog(it, result.cause.message.orEmpty()).show()
                }
                else -> Unit
            }
        }
    }

    override fun onTabNavigated(tabId: Int, bundle: Bundle?) {
        navigateTo(tabId, bundle)
    }

    override fun openBorrowerProfile(bundle: BorrowerProfileBundle) {
        navigateTo(R.id.screen_explore_loan_details, bundle.toArgs())
    }

    override fun onAddToBasket(loanResult: LoanResult, amount: BigDecimal) {
        viewModel.createUpdateBasketItem(loanResult.id, amount)
    }

    override fun onRetry() {
        viewModel.refresh()
    }

    override fun onRefreshRequested() = viewModel.refresh()

    override fun onEvent(action: CausesStoryRowState.Action) {
        causesViewModel.dispatch(action)
    }

    /**
     * Renders the latest explore and causes states.
     */
    override fun invalidate() = withState(causesViewModel, viewModel) { causesViewState, exploreViewState ->
        epoxyController.setData(exploreViewState.copy(causesStoryRowState = causesViewState))

        // Fail opens the error dialog and Success posts the basket snack. Loading and
        // uninitialized states show nothing.
        when (val result = exploreViewState.basketItemRequest) {
            is Fail -> showError(result.error)
            is Success -> showAddedToBasket(result)
            else -> Unit
        }

        // refreshStatus is called after every render, once the controller already has the data.
        viewModel.refreshStatus()
    }

    private fun showError(e: Throwable) {
        // If the resolver returns null for this error, no dialog is shown.
        val message = errorLookup.resolveError(e) ?: return

        // The dialog cannot be cancelled, so only the positive button closes it.
        MaterialAlertDialogBuilder(requireContext(), R.style.ExploreAlertDialog)
            .setTitle(getString(R.string.checkout_network_error_title))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.checkout_network_error_btn) { dialog, id -> dismissDialog(dialog, id) }
            .show()
    }

    /**
     * The collector started in onViewCreated calls this for each causes effect while the view is
     * resumed.
     */
    fun handleCausesEffect(effect: CausesStoryRowState.Effect) {
        when (effect) {
            // Only story navigation is handled here; it opens the story activity.
            is CausesStoryRowState.Effect.NavigateToStoryEffect -> startActivity(
                Intent(context, CausesStoryActivity::class.java).apply {
                    // The story key and the DISCOVER page section value are passed as string-keyed
                    // extras for CausesStoryActivity to read.
                    putExtra("extra_causes_story_key", effect.storyKey)
                    putExtra("extra_story_analytics_category", PageSection.DISCOVER.value)
                }
            )
            else -> Unit
        }
    }

    override fun openUri(deepLink: Uri) {
        if (deepLink.scheme?.startsWith("http", ignoreCase = true) == true) {
            // Web links go to an ACTION_VIEW intent started from the host activity.
            activity?.startActivityForResult(
                Intent(Intent.ACTION_VIEW, deepLink),
                111
            )
        } else {
            // Any other scheme is handed to the navigation graph as a deep link with slide-in and
            // slide-out animations for both forward and back moves.
            navigateToDeepLink(
                deepLink, NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
            )
        }
    }
}
