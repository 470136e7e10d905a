/*
 * Shared base for the cancellation screens. It hosts an Epoxy list whose controller comes from the
 * subclass, renders the activity-scoped view model's state, and reports taps back through
 * CancellationCallbacks. Both the system back press and the toolbar up arrow log an exit event
 * before going back. The controller's callbacks are attached only between onResume and onPause.
 * selectedAction maps each action to a navigation step and then logs it as a cancel reason, except
 * START_EXIT, which logs an exit and returns early.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import app.context.BaseFragment
import app.binding.ListScreenBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import app.donate.AnalyticsEvent as MGCancellationAction
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState
import app.dorvenor.R
import app.dorvenor.logCancelExit
import app.dorvenor.logCancelReason
import javax.inject.Inject
import app.log.Logger
import app.navigation.goBack
import app.navigation.navigateTo
import app.navigation.popStack
import org.lanralor.lending.core.analytics.EventManager
import app.remoteconfig.RemoteConfig
import app.util.hideSoftKeyboard
import app.util.setToolbar
import app.util.supportActionBar

/**
 * Contains functionality common to the fragments that appear in the cancellation flow.
 */
internal abstract class BaseCancellationFragment<Controller : BaseCancellationController> : BaseFragment(), CancellationCallbacks {

    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var stringProvider: DorveNorStrings
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var logger: Logger

    /**
     * activityViewModel shares one instance among all fragments of the host activity, so a step
     * set here is visible to the next screen in the flow.
     */
    protected val viewModel: DorveNorViewModel by activityViewModel()

    abstract fun provideController(): Controller
    /**
     * The getter calls provideController on every access, so subclasses must return the same
     * instance each time. Otherwise the callbacks set in onResume would land on a different object
     * than the one bound to the list.
     */
    private val controller: Controller get() = provideController()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var recyclerView: EpoxyRecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // This fragment is the lifecycle owner, so the callback intercepts back presses only
            // while the fragment is started and is removed when it is destroyed.
            it.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    trackExit()
                    goBack(logger)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListScreenBinding.inflate(inflater, container, false).also {
            setToolbar(it.toolbar)
            supportActionBar()?.title = ""
            supportActionBar()?.setDisplayHomeAsUpEnabled(true)
            supportActionBar()?.setDisplayShowHomeEnabled(true)
            // Without this, onOptionsItemSelected never receives the up-arrow item enabled above.
            setHasOptionsMenu(true)

            recyclerView = it.recyclerView
            it.recyclerView.setController(controller)
            it.recyclerView.setItemSpacingDp(RECYCLER_ITEM_SPACE)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter keeps the list from holding onto the controller and views while
        // the fragment sits on the back stack without a view.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow follows the same path as a back press and also hides the keyboard.
        if (item.itemId == android.R.id.home) {
            trackExit()
            goBack(logger)
            hideSoftKeyboard()
            return true
        }
        // Returning false leaves every other item to other menu handlers.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Detaching here means taps that arrive while paused trigger no navigation or logging.
        controller.callbacks = null
    }

    override fun onResume() {
        super.onResume()
        controller.callbacks = this
    }

    override fun selectedAction(action: MGCancellationAction, value: String?) {
        when (action) {
            MGCancellationAction.START_AMOUNT -> animateTo(R.id.changePlan)
            MGCancellationAction.START_CATEGORY -> animateTo(R.id.changeCategory)
            MGCancellationAction.START_EXIT -> {
                trackExit(stringProvider.getActionLabel(action))
                // START_EXIT logs an exit with its button label instead of a cancel reason.
                popToExit()
                return
            }
            MGCancellationAction.AMOUNT_CHANGE -> setStepAndNavigate(DorveNorViewState.DorveNorStep.PLAN)
            MGCancellationAction.CATEGORY_CHANGE -> {
                setStepAndNavigate(DorveNorViewState.DorveNorStep.CATEGORY)
            }
            // The action itself is stored under the key that Mavericks args() delegates read, so
            // the destination can pick its texts from it.
            MGCancellationAction.START_OTHER, MGCancellationAction.AMOUNT_OTHER, MGCancellationAction.CATEGORY_OTHER, MGCancellationAction.CATEGORY_ALIGNMENT -> {
                animateTo(R.id.cancelTerms, bundleOf("mavericks:arg" to action))
            }
            else -> {}
        }

        withState(viewModel) {
            // The id is null when the current state has no details, and it is logged as null.
            eventManager.logCancelReason(it.torviDexDetails?.id, stringProvider.getActionLabel(action), action.eventIdentifier)
        }
    }

    /**
     * Mavericks calls invalidate on state changes; the full state is handed to the controller,
     * which rebuilds its models from it.
     */
    override fun invalidate() {
        withState(viewModel) {
            controller.setData(it)
        }
    }

    private fun setStepAndNavigate(step: DorveNorViewState.DorveNorStep) {
        // The step is set before navigating so that the plan screen reads the new step.
        viewModel.setStep(step, null)
        animateTo(R.id.cancelPlan)
    }

    private fun animateTo(destination: Int, args: Bundle? = null) {
        val animatedOptions = navOptions {
            anim {
                enter = R.anim.nav_enter
                exit = R.anim.nav_exit
                popEnter = R.anim.nav_pop_enter
                popExit = R.anim.nav_pop_exit
            }
        }

        navigateTo(id = destination, args = args, navOptions = animatedOptions, logger = logger)
    }

    private fun popToExit() {
        popStack(R.id.cancelExit, true, logger)
    }

    /**
     * buttonLabel stays null for back and up presses; only START_EXIT passes a label.
     */
    private fun trackExit(buttonLabel: String? = null) {
        withState(viewModel) {
            eventManager.logCancelExit(it.torviDexDetails?.id, buttonLabel)
        }
    }

    companion object {
        /**
         * Spacing between list items, in dp.
         */
        private const val RECYCLER_ITEM_SPACE = 20
    }
}
