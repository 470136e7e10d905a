/*
 * Shows the plan choices as a horizontally peeking pager and moves the flow past the PLAN step.
 * The shared view model's state is pushed into an injected Epoxy controller whose adapter backs
 * the pager, and the controller reports plan or custom selections back through callbacks that
 * relabel the continue button. On continue, a chosen plan is written to the view model and the
 * step advances after a short delay. With no plan chosen, a custom amount dialog opens instead,
 * bounded by remote config limits. Callbacks are cleared and any pending advance is cancelled on
 * pause, then restored on resume.
 */
package org.lanralor.lending.android.ui.dorvenor.planstep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import app.remoteconfig.RemoteConfig
import app.remoteconfig.dorveNorMaxPlanAmount
import app.remoteconfig.dorveNorMinPlanAmount
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PagerButtonBinding
import app.dorvenor.Ids
import app.dorvenor.DorveNorStringRes
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState.DorveNorStep
import app.dorvenor.logPlanAmountClick
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.navigateTo
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.android.ui.dorvenor.DorveNorFragment
import org.lanralor.lending.common.ui.custominput.CustomInputDialogFragment
import org.lanralor.lending.core.analytics.EventManager
import app.ui.spacing.SpaceItemDecoration
import app.util.dpToPxInt
import app.util.ifBothNonNull
import java.math.BigDecimal

@AndroidEntryPoint
class DorveNorPlanStepFragment :
    DorveNorPlanStepFragmentBase(),
    DorveNorPlanStepController.Callbacks {

    /**
     * Obtained with existingViewModel, so the view model must already exist in the hosting scope
     * rather than being created by this fragment.
     */
    private val viewModel: DorveNorViewModel by existingViewModel()

    @Inject
    lateinit var controller: DorveNorPlanStepController
    @Inject
    lateinit var eventManager: EventManager
    @Inject
    lateinit var stringProvider: DorveNorStrings
    @Inject
    lateinit var config: RemoteConfig

    private var binding: PagerButtonBinding? = null

    /**
     * Pending delayed advance, kept so onPause can cancel it before the step changes while the
     * screen is not resumed.
     */
    private var advanceJob: Job? = null

    private var recyclerView: RecyclerView? = null
    private var epoxyController: EpoxyVisibilityTracker? = null

    /**
     * Null means the custom option is selected or nothing has been chosen yet, and
     * onContinueClicked branches on this.
     */
    private var plan: DorveNorPlan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PagerButtonBinding.inflate(inflater, container, false)
        this.binding = binding
        val margin = 24.dpToPxInt(requireContext())
        // The peek offset is the 12dp gap plus the 24dp margin, 36dp in all. The transformer
        // shifts a page at position 1 by -36dp, which pulls the neighbouring pages partly into
        // view.
        val offset = 12.dpToPxInt(requireContext()) + margin
        binding.button.setOnClickListener { onContinueClicked() }
        binding.pager.apply {
            // Two offscreen pages stay built, so the shifted neighbours are already drawn when
            // they peek in.
            offscreenPageLimit = 2
            adapter = controller.adapter
            // Clipping is turned off so that translated neighbours can draw outside the pager's
            // padding and bounds.
            clipToPadding = false
            clipChildren = false
            setPageTransformer { page, position -> page.translationX = -offset * position }
            addItemDecoration(
                SpaceItemDecoration(
                    leftHeight = margin,
                    rightHeight = margin
                )
            )
        }
        controller.callbacks = this
        // Data is pushed once here so the pager has items before the initial scroll below.
        withState(viewModel) { controller.setData(it) }
        (binding.pager[0] as RecyclerView).apply {
            // The pager's first child is cast to RecyclerView and kept so onDestroyView can detach
            // the visibility tracker from the same view.
            recyclerView = this
            epoxyController = EpoxyVisibilityTracker().also { it.attach(this) }
            withState(viewModel) { state ->
                val index = when (state.isEditing) {
                    // When editing, the pager opens on the saved plan. If that plan is not found,
                    // it opens one past the default plans, so three defaults give position 3. When
                    // not editing, it always starts at position 1.
                    true -> state.findPlanIndex() ?: state.defaultPlans.size
                    else -> 1
                }
                // Scroll to the selected plan once the pager has been laid out
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    scrollToPosition(index)
                } else {
                    // Before the first layout, the scroll waits for a layout pass. The listener
                    // then removes itself, so the scroll runs only once.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                            view.removeOnLayoutChangeListener(this)
                            scrollToPosition(index)
                        }
                    })
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.let { view -> epoxyController?.detach(view) }
        // The adapter is unhooked from the pager before the binding is dropped.
        binding?.pager?.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, controller callbacks are ignored. onResume reattaches them and calls
        // invalidate to render any state missed in between.
        controller.callbacks = null
        advanceJob?.cancel()
        advanceJob = null
    }

    override fun onResume() {
        super.onResume()
        controller.callbacks = this
        invalidate()
        ifBothNonNull(activity, context) { activity, context ->
            eventManager.trackScreen(
                activity,
                context.getString(DorveNorStringRes.planStepScreenName)
            )
        }
    }

    override fun onPlanSelected(plan: DorveNorPlan) {
        this.plan = plan
        updateAmountButton(plan.amount)
    }

    override fun onCustomPlanSelected() {
        updateAmountButton(null)
        // Passing null gives the button the text for a missing amount.
        plan = null
    }

    private fun advance(data: String, amount: BigDecimal) {
        eventManager.logPlanAmountClick(data, amount)
        // The job runs in the view's lifecycle scope, so a destroyed view cancels it. After 300 ms
        // it advances only if the fragment is still resumed and the view model's current step is
        // PLAN.
        advanceJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            if (isResumed) viewModel.advanceIfCurrentStep(
                DorveNorStep.PLAN
            )
        }
    }

    private fun onContinueClicked() {
        when (val plan = plan) {
            // With no plan selected, the dialog collects a custom amount within the configured
            // minimum and maximum.
            null -> navigateTo(
                Ids.customInputDialog,
                CustomInputDialogFragment.createRangeArgs(
                    config.dorveNorMinPlanAmount,
                    config.dorveNorMaxPlanAmount,
                    DorveNorFragment::class.java.simpleName
                )
            )
            else -> {
                // The plan is stored before the delayed advance, so the view model already holds
                // it when the step moves on.
                viewModel.updatePlan(plan)
                advance(stringProvider.getPlanAmountText(plan.amount), plan.amount)
            }
        }
    }

    private fun updateAmountButton(amount: BigDecimal?) {
        // The safe calls make this a no-op once the view and binding are gone.
        binding?.button?.text = stringProvider.getPlanAmountText(amount)
    }

    /**
     * Re-feeds the latest view model state to the controller. onResume calls this to redraw the
     * pager.
     */
    override fun invalidate() {
        withState(viewModel) { controller.setData(it) }
    }
}
