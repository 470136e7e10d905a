/*
 * Runs a multi-step flow in a non-swipeable pager whose current page follows the step held in an
 * activity-scoped view model. Back presses and the toolbar home button either step back or finish,
 * depending on the step. Finishing resets checkout state when editing, then pops back to the home
 * destination or closes the modal, and can open the portfolio deep link. An amount entered
 * elsewhere comes back as a fragment result; it is logged and stored in the view model, and after
 * a short delay the flow is asked to advance from the plan step. Toolbar title, colours and icons
 * are restyled on each invalidate, but only while the fragment is resumed.
 */
package org.lanralor.lending.android.ui.dorvenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.MaterialToolbar
import app.binding.PagerLayoutBinding
import app.dorvenor.*
import app.dorvenor.DorveNorViewState.DorveNorStep as Step
import app.navigation.closeModal
import app.navigation.navigateToDeepLink
import app.navigation.popStack
import app.util.setToolbar
import app.util.supportActionBar
import app.util.argumentByKey
import app.log.Logger
import app.basket2.parseDecimal
import api.schema.Category
import core.UriFactory
import extensions.isNotAtLeast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanralor.lending.core.analytics.EventManager
import java.math.BigDecimal

class DorveNorFragment : DorveNorBaseFragment() {
    lateinit var stringProvider: DorveNorStrings
    lateinit var colorProvider: ColorPalette
    lateinit var logger: Logger
    lateinit var eventManager: EventManager
    lateinit var deepLinkBuilder: UriFactory

    /**
     * Scoped to the hosting activity, so the current step outlives this fragment's view and is
     * read again when the view is recreated.
     */
    private val viewModel: DorveNorViewModel by activityViewModel()

    private val redirectToPortfolioOnFinish by argumentByKey<Boolean>("finishAtPortfolio")
    private val categoryArgs by argumentByKey<String>("category")

    private var binding: PagerLayoutBinding? = null
    private var actionMenuItem: MenuItem? = null

    /**
     * Holds the pending delayed advance so a newer amount can cancel an older one.
     */
    private var advanceJob: Job? = null
    /**
     * Once set, applyStepTheme stops restyling the toolbar while the flow is being left.
     */
    private var finishRequested = false

    /**
     * Enabled from the start; it is registered with this fragment as lifecycle owner, so it
     * intercepts back only while the fragment is active.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitOrFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)

        // A category is selected only when the argument parses to something other than UNKNOWN__.
        Category.safeValueOf(categoryArgs ?: "")
            .takeIf { it != Category.UNKNOWN__ }
            ?.let { viewModel.selectCategory(it) }

        val fragmentId = javaClass.simpleName

        // An edited plan amount comes back as a result keyed by this fragment's name
        setFragmentResultListener(fragmentId) { _, args ->
            val inputAmount = args.getString(fragmentId)?.let { parseDecimal(it) }
            if (inputAmount != null) {
                // Cleared so the same result is not handled a second time.
                clearFragmentResult(fragmentId)
                eventManager.logAmountChange(
                    stringProvider.getPlanAmountText(null),
                    inputAmount,
                )
                viewModel.updateDonation(inputAmount)
                advance(
                    from = stringProvider.getPlanAmountText(null),
                    to = inputAmount,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PagerLayoutBinding.inflate(inflater, container, false).also { ui ->
        binding = ui

        val toolbar: MaterialToolbar = ui.toolbar.toolbar
        setToolbar(toolbar)
        setHasOptionsMenu(true)

        ui.pager
            .apply {
                // Swipes are disabled; pages move only through setPagerStep when the state's step
                // changes.
                isUserInputEnabled = false
                // Keeps up to two pages on each side of the current page alive.
                offscreenPageLimit = 2
            }
            .apply {
                adapter = createPagerAdapter()
            }

        // Jumps to the current step without animation whenever the view is created or recreated.
        withState(viewModel) { state ->
            ui.pager.setCurrentItem(pagerItemOf(state.step), false)
        }
    }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // uniqueOnly skips repeated emissions of the same step, so the pager scrolls, animated,
        // only on a real step change.
        viewModel.onEach(DorveNorViewState::step, uniqueOnly()) { step ->
            setPagerStep(step)
        }

        viewModel.refreshIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is built with this fragment, so it is detached before the binding is
        // dropped.
        binding?.pager?.adapter = null
        binding = null
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(DorveNorMenu.dorveNor, menu)
        // Kept so applyStepTheme can swap its icon for each step.
        actionMenuItem = menu.findItem(Ids.save)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> exitOrFinish()
            Ids.save -> {
                // Save first pops the back stack through the finish destination, then runs the
                // normal finish path.
                popStack(
                    id = Ids.finish,
                    inclusive = true,
                    logger = logger,
                )
                requestFinish()
            }

            else -> return false
        }
        return true
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            applyStepTheme(
                step = state.step,
                isEditing = state.isEditing,
            )
        }
    }

    fun finishFlow() {
        requestFinish()
    }

    /**
     * Picks the adapter from the current state: a category-step state, a plan-step state, or any
     * other state.
     */
    private fun createPagerAdapter(): DorveNorStepPagerAdapter = withState(viewModel) { state ->
        when {
            state.isCategoryStep -> OneStepPagerAdapter(this@DorveNorFragment)
            state.isPlanStep -> TwoStepPagerAdapter(this@DorveNorFragment)
            else -> ThreeStepPagerAdapter(this@DorveNorFragment)
        }
    }

    /**
     * Builds a fresh adapter just to map a step to a position, so the mapping follows the state at
     * call time.
     */
    private fun pagerItemOf(currentStep: Step) =
        createPagerAdapter().getStepPosition(currentStep)

    /**
     * Default, plan and category steps leave the flow; any other step goes back one step.
     */
    private fun exitOrFinish() = withState(viewModel) { state ->
        if (state.isDefaultStep || state.isPlanStep || state.isCategoryStep) {
            requestFinish()
        } else {
            viewModel.previousStep()
        }
    }

    private fun requestFinish() {
        withState(viewModel) { state ->
            if (state.isEditing) {
                finishRequested = true
                viewModel.resetCheckoutState()
            }
        }

        // If popping to home succeeds, nothing else runs; otherwise the modal is closed.
        if (popStack(
                id = Ids.home,
                inclusive = false,
                logger = null,
            )
        ) {
            return
        }

        closeModal()

        // The argument is a nullable Boolean, so a missing argument counts as false and no
        // redirect happens.
        if (redirectToPortfolioOnFinish == true) {
            navigateToDeepLink(deepLinkBuilder.portfolioUri)
        }
    }

    private fun setPagerStep(step: Step) {
        binding?.pager?.setCurrentItem(pagerItemOf(step))
    }

    private fun applyStepTheme(
        step: Step,
        isEditing: Boolean,
    ) {
        if (finishRequested) return

        // The double negation means styling runs only when the lifecycle is at least RESUMED.
        if (lifecycle.currentState.isNotAtLeast(Lifecycle.State.RESUMED).not()) {
            // Step position is ordinal plus one, e.g. ordinal 0 gives 1 of Step.values().size.
            supportActionBar()?.title = stringProvider.getStepTitle(
                current = step.ordinal + 1,
                total = Step.values().size,
                isEditing = isEditing,
            )

            when (step) {
                Step.CATEGORY -> {
                    binding?.toolbar?.toolbar?.setBackgroundColor(colorProvider.getBaseColor())
                    binding?.toolbar?.toolbar?.setTitleTextColor(colorProvider.getHighlightColor())
                    binding?.toolbar?.toolbar?.navigationIcon = null
                    actionMenuItem?.setIcon(AppDrawables.closeIcon)
                }

                Step.PLAN -> {
                    binding?.toolbar?.toolbar?.setBackgroundColor(colorProvider.getTertiaryColor())
                    binding?.toolbar?.toolbar?.setTitleTextColor(colorProvider.getHighlightColor())
                    binding?.toolbar?.toolbar?.setNavigationIcon(AppDrawables.backIcon)
                    actionMenuItem?.setIcon(AppDrawables.closeIcon)
                }

                Step.CHECKOUT -> {
                    binding?.toolbar?.toolbar?.setBackgroundColor(colorProvider.getPrimaryColor())
                    binding?.toolbar?.toolbar?.setTitleTextColor(colorProvider.getSecondaryColor())
                    binding?.toolbar?.toolbar?.setNavigationIcon(AppDrawables.backIconOnCheckout)
                    actionMenuItem?.setIcon(AppDrawables.closeIconOnCheckout)
                }

                else -> {}
            }
        }
    }

    private fun advance(
        from: String,
        to: BigDecimal,
    ) {
        eventManager.logPlanAmountClick(from, to)
        // Cancelling first means only the most recent amount triggers an advance.
        advanceJob?.cancel()
        // Launched in the view's lifecycle scope, so the job is cancelled if the view is destroyed
        // during the delay.
        advanceJob = viewLifecycleOwner.lifecycleScope.launch {
            // After a 300 ms pause, the view model is asked to advance from Step.PLAN only if the
            // fragment is still resumed.
            delay(300)
            if (isResumed) {
                viewModel.advanceIfCurrentStep(Step.PLAN)
            }
        }
    }

    companion object
}
