/*
 * Shows the portfolio dashboard as an Epoxy list and turns the list's callbacks into navigation,
 * login or sign-up, sharing and view model calls. Each invalidate reads the fragment-scoped
 * portfolio state and the activity-scoped monthly subscription state, refreshes the portfolio when
 * a checkout succeeded or the two categories differ, then passes the portfolio state to the
 * controller. The controller gets its listener as a weak reference in onStart and loses it in
 * onStop, and the ZenmeRel cycle is started and stopped in the same pair. The recycler view, its
 * adapter and its visibility tracker are set up in onCreateView and released in onDestroyView.
 */
package org.lanralor.lending.portfolio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import auth.AuthFlow
import auth.AuthResult
import app.borrower.ui.toBorrowerProfileBundle
import bundles.toArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.currency.ErrorDialogBuilder
import filters.SearchCriteriaHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.basket2.LoanItem
import app.basket2.LoanRepayment
import app.log.Logger
import app.navigation.navigateTo
import app.navigation.navigateToDeepLink
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState.DorveNorStep
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.threeten.bp.YearMonth
import app.util.ifBothNonNull
import java.lang.ref.WeakReference

/**
 * Implementation of the Portfolio Dashboard Screen.
 */
internal class PortfolioFragment :

    BasePortfolioFragment(),
    PortfolioEpoxyController.PortfolioEpoxyListener {

    /**
     * These lateinit fields are read from onCreateView onward, and reading one before injection
     * has filled it throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var epoxyController: PortfolioEpoxyController
    @Inject
    internal lateinit var shareProvider: ShareProvider
    @Inject
    internal lateinit var loginProvider: AuthFlow
    @Inject
    internal lateinit var loginErrorBuilder: ErrorDialogBuilder
    @Inject
    internal lateinit var logger: Logger

    private val portfolioViewModel: PortfolioViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so its state is shared with any other fragment of the same activity
     * that obtains it with activityViewModel, and it outlives this fragment.
     */
    private val dorveNorViewModel: DorveNorViewModel by activityViewModel()

    // Slide animations used when opening loan details and the loans list
    private val slideNavOptions = navOptions {
        // Shared by onRecentLoansSeeAll and onRecentLoanSelected, while onRepaymentsMoreClicked
        // builds the same four animations inline.
        anim {
            exit = R.anim.slide_out_left
            enter = R.anim.slide_in_right
            popExit = R.anim.slide_out_right
            popEnter = R.anim.slide_in_left
        }
    }

    /**
     * Nullable because it exists only between onCreateView and onDestroyView, while the fragment
     * itself can live on without a view.
     */
    private var recyclerView: EpoxyRecyclerView? = null

    private var visibilityTracker: EpoxyVisibilityTracker? =
        null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.portfolio_fragment, container, false).apply {
            setupToolbar(
                this,
                R.id.portfolio_toolbar,
                this@PortfolioFragment.context?.getString(R.string.portfolio_tab_title),
                false
            )
            recyclerView = findViewById(R.id.portfolio_recycler_view)
            recyclerView?.apply {
                setController(epoxyController)
                // Kept in a field so that onDestroyView detaches the same tracker instance that
                // was attached here.
                visibilityTracker = EpoxyVisibilityTracker().also { it.attach(this) }
            }

            // Without this call the menu callbacks below are not invoked, and the search action
            // never appears in the toolbar.
            setHasOptionsMenu(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.let { view ->
            visibilityTracker?.detach(view)
            // Clearing the adapter releases the view's hold on the adapter of the controller,
            // which is an injected field and lives as long as the fragment.
            view.adapter = null
        }
        recyclerView = null
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.portfolio_toolbar_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the search action, and false lets other handlers process the
        // remaining items.
        return when (item.itemId) {
            R.id.action_portfolio_search -> {
                navigateTo(
                    R.id.action_portfolio_to_search
                )
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()

        // Both view models are refreshed each time the fragment becomes visible again, not only on
        // first creation.
        portfolioViewModel.refresh()
        dorveNorViewModel.refreshIfNeeded()
        // The weak reference keeps the controller from holding the fragment alive, and the
        // listener is dropped again in onStop.
        epoxyController.listener = WeakReference(this)
        portfolioViewModel.startZenmeRelCycle()
    }

    override fun onStop() {
        super.onStop()
        epoxyController.listener = null
        portfolioViewModel.stopZenmeRelCycle()
    }

    /**
     * Both states are read synchronously through nested withState, so the dashboard logic sees one
     * consistent pair of states.
     */
    override fun invalidate(): Unit = withState(portfolioViewModel) { portfolioViewState ->
        withState(dorveNorViewModel) { dorveNorState ->
            if (dorveNorState.createSubscriptionRequest is Success) {
                // The checkout state is reset before refreshing so that the next invalidate no
                // longer sees Success and does not refresh a second time.
                dorveNorViewModel.resetCheckoutState()
                portfolioViewModel.refresh()
            }
            // Reload the portfolio when the monthly good category was changed
            ifBothNonNull(
                portfolioViewState.torviDexRequest()?.category,
                dorveNorState.category
            ) { portfolioCategory, dorveNorCategory ->
                    if (portfolioCategory != dorveNorCategory) {
                        // Runs only when both categories are non-null. For example, with "A" in
                        // the portfolio request and "B" in the subscription state, a refresh is
                        // requested on every invalidate until the two match, and if either is null
                        // nothing happens.
                        portfolioViewModel.refresh()
                    }
                }
        }

        // Only the portfolio state reaches the controller, and the subscription state is used here
        // just to decide on refreshes.
        epoxyController.setData(portfolioViewState)
    }

    // region PortfolioEpoxyListener
    override fun onInviteShare() {
        shareProvider.shareApp(this)
    }

    override fun onOnboardingFindLoanClicked() {
        navigateTo(
            R.id.action_portfolio_to_lend
        )
    }

    override fun onRetry() {
        portfolioViewModel.refresh()
        dorveNorViewModel.refreshIfNeeded()
    }

    override fun onIntroVideoClicked() {
        openOnboardingVideo()
    }

    override fun onIntroSignInClicked() {
        // Launched in the view lifecycle scope, so the login coroutine is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val loginResult = loginProvider.logInForced(requireActivity(), forceLogIn = false)) {
                is AuthResult.Success -> {
                    portfolioViewModel.refresh()
                }
                is AuthResult.Error -> {
                    // When the fragment is no longer attached, context is null and the error is
                    // dropped without a dialog.
                    context?.run {
                        loginErrorBuilder.createErrorDialog(this, loginResult.cause.message).show()
                    }
                }
                AuthResult.Cancelled -> Unit
            }
        }
    }

    override fun onJournalUpdateSelected(update: JournalUpdate) {
        // The id goes under the argument key that Mavericks reads, and the full update goes under
        // a separate key.
        navigateTo(
            R.id.action_portfolio_to_journal_update,
            bundleOf(
                "mavericks:arg" to update.id,
                "ARG_JOURNAL_UPDATE_BUNDLE" to update
            )
        )
    }

    override fun onGarreRiaSelected(newCountryCriteria: NewCountriesSearchCriteria) {
        // The criteria are placed in the shared holder before navigating, because the lend action
        // itself carries no arguments.
        SearchCriteriaHolder.setCriteria(newCountryCriteria)
        navigateTo(
            R.id.action_portfolio_to_lend
        )
    }

    override fun onDorveNorSecondaryAction() {
        // The secondary action opens checkout at the category step, and the primary action below
        // opens it at the plan step.
        setupSelection(DorveNorStep.CATEGORY)
    }

    override fun onDorveNorPrimaryAction() {
        setupSelection(DorveNorStep.PLAN)
    }

    override fun onDorveNorCancelClicked() {
        navigateTo(
            R.id.action_portfolio_to_monthly_good_edit
        )
    }

    override fun onDorveNorHelpClicked() {
        navigateTo(
            R.id.action_portfolio_to_monthly_good_settings
        )
    }

    override fun onRecentLoansSeeAll() {
        navigateTo(
            R.id.action_portfolio_to_loans,
            navOptions = slideNavOptions
        )
    }

    override fun onViewAllLoanRepayments(yearMonth: YearMonth) {
        navigateTo(
            R.id.action_portfolio_to_loan_repayments
        )
    }

    override fun onRepaymentSelected(yearMonth: YearMonth) {
        // The fetched repayments reach the screen through the view model state and the next
        // invalidate, not through a return value.
        portfolioViewModel.fetchRepayments(yearMonth)
    }

    /**
     * The impact item id is passed directly as the loan id of the details destination.
     */
    override fun onZenmeRelItemClicked(impactItemId: Int) {
        navigateTo(
            R.id.action_portfolio_to_loan_details,
            bundleOf("loanId" to impactItemId)
        )
    }

    override fun onEvveNorSeeAll() {
        navigateTo(
            R.id.action_portfolio_to_journal_updates
        )
    }

    override fun onPortfolioHeaderClicked() {
        navigateTo(
            R.id.action_portfolio_to_lend
        )
    }

    override fun onOnboardingStartClicked() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Handles the result in the same way as onIntroSignInClicked, but starts sign-up
            // instead of login.
            when (val loginResult = loginProvider.signUp(requireActivity())) {
                is AuthResult.Success -> {
                    portfolioViewModel.refresh()
                }
                is AuthResult.Error -> {
                    context?.run {
                        loginErrorBuilder.createErrorDialog(this, loginResult.cause.message).show()
                    }
                }
                AuthResult.Cancelled -> Unit
            }
        }
    }

    override fun onLoanSearchSelected(uri: Uri) {
        navigateToDeepLink(uri)
    }

    override fun onRepaymentsMoreClicked(uri: Uri) {
        // These animations match slideNavOptions and are applied to a deep link instead of an
        // action id.
        navigateToDeepLink(
            uri,
            navOptions {
                anim {
                    exit = R.anim.slide_out_left
                    enter = R.anim.slide_in_right
                    popExit = R.anim.slide_out_right
                    popEnter = R.anim.slide_in_left
                }
            }
        )
    }

    override fun onLoanRepaymentSelected(loanRepayment: LoanRepayment) {
        navigateTo(
            R.id.action_portfolio_to_loan_details,
            bundleOf("loanId" to loanRepayment.id)
        )
    }

    override fun onRecentLoanSelected(loan: LoanItem) {
        navigateTo(
            R.id.action_portfolio_to_loan_details,
            loan.toBorrowerProfileBundle().toArgs(),
            navOptions = slideNavOptions
        )
    }

    // endregion

    private fun setupSelection(dorveNorStep: DorveNorStep) {
        // Seeds checkout with the chosen step and the current portfolio request, which may be null
        // when the request holds no value, before opening the checkout screen.
        withState(portfolioViewModel) { portfolioState ->
            dorveNorViewModel.checkout(
                step = dorveNorStep,
                torviDexDetails = portfolioState.torviDexRequest()
            )
            navigateTo(
                R.id.action_portfolio_to_monthly_good_checkout
            )
        }
    }

    private fun openOnboardingVideo() {
        // Handed to whichever app resolves a view intent for this address.
        Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/WCraaM6PAos")).apply {
            startActivity(this)
        }
    }

    companion object {
        private val TAG = PortfolioFragment::class.java.simpleName
    }
}
