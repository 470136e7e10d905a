/*
 * Hosts the category controller in a recycler view and feeds it the shared DorveNorViewModel state
 * on every invalidate. It also acts as the controller's callbacks, but only while resumed. Outside
 * edit mode, picking a category stores it and advances the step after 300 ms. In edit mode,
 * picking the same category goes back, and picking a different one persists it and asks the parent
 * DorveNorFragment to finish the flow. The floating button advances manually and is visible only
 * when a category exists and editing is off.
 */
package org.lanralor.lending.android.ui.dorvenor.categorystep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.CoordinatorListBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.log.Logger
import app.dorvenor.DorveNorStringRes
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState
import app.dorvenor.logCategoryClick
import app.navigation.goBack
import org.lanralor.lending.android.ui.dorvenor.DorveNorFragment
import org.lanralor.lending.core.analytics.EventManager
import api.schema.Category
import app.util.ifBothNonNull

class DorveNorCategoryStepFragment: DorveNorCategoryStepFragmentBase(),
    DorveNorCategoryStepController.CategoryCallbacks {

    @Inject
    lateinit var controller: DorveNorCategoryStepController

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var logger: Logger

    /**
     * The view model must already exist in its shared scope; this fragment does not create it.
     */
    private val viewModel: DorveNorViewModel by existingViewModel()
    /**
     * This is null when the parent is not a DorveNorFragment, which turns finishFlow calls into
     * no-ops.
     */
    private val findParentDorveNor get() = parentFragment as? DorveNorFragment
    private var recyclerView: EpoxyRecyclerView? = null
    private var loadJob: Job? = null
    private var fab: FloatingActionButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CoordinatorListBinding.inflate(inflater, container, false).apply {
            this@DorveNorCategoryStepFragment.recyclerView = recyclerView
            this@DorveNorCategoryStepFragment.fab = button

            fab?.setOnClickListener(::onFabClicked)
            recyclerView?.setController(controller)

            // This runs on every view creation, so a recreated view arms the one-time scroll to
            // the selected card again.
            withState(viewModel) { state ->
                controller.preselectedCategory = state.category != null
            }

            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the injected controller, which outlives the view, from
        // staying bound to a destroyed RecyclerView.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, card clicks reach no callback, and any pending auto-advance is cancelled.
        controller.callbacks = null
        loadJob?.cancel()
        loadJob = null
    }

    override fun onResume() {
        super.onResume()
        controller.callbacks = this
        // The models are rebuilt with the current state as soon as the callbacks are attached
        // again.
        invalidate()
        ifBothNonNull(activity, context) { activity, context ->
            eventManager.trackScreen(activity, context.getString(DorveNorStringRes.categoryStep))
        }
        withState(viewModel) { state ->
            if (state.category != null && !state.isEditing) {
                fab?.show()
            } else {
                fab?.hide()
            }
        }
    }

    private fun onFabClicked(button: View?) {
        // The step advances first. The click is logged only if the state can resolve a selected
        // category.
        viewModel.advanceIfCurrentStep(DorveNorViewState.DorveNorStep.CATEGORY)
        withState(viewModel) { state ->
            val currentCategory = state.findSelectedCategory() ?: return@withState
            eventManager.logCategoryClick(currentCategory)
        }
    }

    private fun applySelectedCategory(category: Category) {
        withState(viewModel) { state ->
            if (state.updateCategoryRequest is Loading) {
                return@withState
            }

            if (state.category == category) {
                // User is editing the current category and selected the same category again.
                goBack(logger)
            } else {
                // User is editing the current category and selected a different category.
                viewModel.persistCategory(category)
                // finishFlow runs only once resumed, and does nothing if the parent is not a
                // DorveNorFragment.
                lifecycleScope.launchWhenResumed {
                    findParentDorveNor?.finishFlow()
                }

            }
        }
    }

    override fun onCategorySelected(category: Category) {
        withState(viewModel) { state ->
            if (state.isEditing) {
                applySelectedCategory(category)
            } else {
                viewModel.selectCategory(category)
                // Auto advance past the category step after a short delay
                loadJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    delay(300)
                    // After the delay, the fragment skips advancing if it is no longer resumed.
                    if (!isResumed) {
                        return@launchWhenResumed
                    }
                    viewModel.advanceIfCurrentStep(DorveNorViewState.DorveNorStep.CATEGORY)
                }
            }
        }
    }

    override fun onRetry() {
        // This is reached through the controller's retry listener when the user retries from the
        // error model.
        viewModel.refreshIfNeeded()
    }

    override fun invalidate() {
        // Each state push makes the controller rebuild its models from this snapshot.
        withState(viewModel) { state ->
            controller.setData(state)
        }
    }
}
