/*
 * Displays one checkout step of a plan flow through an Epoxy controller fed from a view model
 * shared with earlier screens, and handles the controller's callbacks. onCreateView wires the
 * recycler to the controller. onResume registers the fragment as the callbacks and pushes the
 * current state through invalidate, and onPause unregisters it. Checkout runs a suspending
 * sign-in, then either asks an existing subscriber to confirm or logs the plan and navigates home.
 * The day picker writes the chosen day back to the view model.
 */
package org.lanralor.lending.android.ui.dorvenor.checkoutstep

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import auth.AuthFlow
import auth.AuthResult
import app.torvidex.DorveNorPlansProvider
import app.currency.ErrorDialogBuilder
import app.dorvenor.CategoryAnalytics
import app.dorvenor.Ids
import app.dorvenor.LayoutIds
import app.dorvenor.DorveNorStringRes
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewModel
import app.dorvenor.logPlanSelected
import app.navigation.navigateTo
import app.util.ifBothNonNull
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.core.analytics.EventManager

class DorveNorCheckoutStepFragment :
    DorveNorCheckoutStepFragmentBase(),
    DorveNorCheckoutStepController.CheckoutCallbacks {

    /**
     * Reuses the view model already created earlier in the flow rather than making a new one, so
     * the plan and category chosen there are visible here.
     */
    private val viewModel: DorveNorViewModel by existingViewModel()
    private var recyclerView: EpoxyRecyclerView? = null
    private var rootGroup: ViewGroup? = null
    @Inject lateinit var controller: DorveNorCheckoutStepController
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var loginProvider: AuthFlow
    @Inject lateinit var planProvider: DorveNorPlansProvider
    @Inject lateinit var stringProvider: DorveNorStrings
    @Inject lateinit var loginErrorBuilder: ErrorDialogBuilder

    override fun onCheckout(plan: DorveNorPlan) {
        // Don't do anything if this is a duplicate click from a loading state.
        if (withState(viewModel) { it.isLoading }) {
            return
        }

        // Scoping the coroutine to the view lifecycle cancels a pending sign-in if the view is
        // destroyed, and the main dispatcher keeps the dialogs on the UI thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val loginState = loginProvider.logIn(requireActivity())) {
                // Allow the view model to do its thing as the user has now authenticated
                is AuthResult.Success -> observePlanState()
                // A closed sign-in leaves the checkout as it is.
                AuthResult.Cancelled -> Unit
                is AuthResult.Error -> {
                    // If the fragment has lost its context by the time sign-in returns, no error
                    // dialog is shown.
                    val context = this@DorveNorCheckoutStepFragment.context ?: return@launch
                    val errorDialog = loginErrorBuilder
                        .createErrorDialog(context, loginState.cause.message)
                    errorDialog.show()
                }
            }
        }
    }

    override fun onChangeDay() {
        // Item positions are read as day minus one, both for the checked item and in the click
        // handler below.
        val items = (1..31).mapNotNull { stringProvider.getDayLabel(it) }.toTypedArray()

        val context = this@DorveNorCheckoutStepFragment.context ?: return
        val titleView = activity?.layoutInflater?.inflate(
            LayoutIds.dayPickerItem,
            rootGroup,
            false
        )
        val warningText = titleView?.findViewById<TextView>(Ids.dayPickerText)
        // The provider's day is only a default and is replaced by the view model's plan day when a
        // plan exists.
        var selectedDay = planProvider.dayOfMonthFor()

        // As a local function it captures selectedDay, so each call reads the latest tapped day.
        fun setWarningState() {
            // The warning shows only for days at or after DorveNorPlan.maxDay.
            warningText?.visibility = if (selectedDay < DorveNorPlan.maxDay) View.GONE else View.VISIBLE
        }

        withState(viewModel) {
            it.plan?.let {
                selectedDay = it.dayOfMonth
            }
        }
        // The checked index is the 1-based day minus one, so day 15 checks index 14, and tapping
        // index 27 sets the day to 28.
        val dialogue = MaterialAlertDialogBuilder(context, CategoryAnalytics.dialogTheme)
            .setSingleChoiceItems(
                items,
                selectedDay - 1,
                { _, which ->
                    selectedDay = which + 1
                    setWarningState()
                }
            )
            .setNeutralButton(getString(DorveNorStringRes.cancelButton)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(DorveNorStringRes.saveButton)) { dialog, _ ->
                viewModel.setQuantity(selectedDay)
                // Only Save passes the day to the view model, and Cancel drops the selection.
                dialog.dismiss()
            }

        // It's possible that the inflater could fail to inflate for whatever reason, or
        // return null.
        // In that case, simply fall back the regular title.
        if (titleView == null || dialogue.setCustomTitle(titleView) == null) {
            dialogue.setTitle(DorveNorStringRes.dayPickerTitle)
        }
        dialogue.show()
        // Runs once after showing so the warning matches the initial day before any tap.
        setWarningState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dorveNorCheckoutStep, container, false).also {
            recyclerView = it.findViewById(Ids.recycler)
            recyclerView?.itemAnimator = null
            // Item animations are turned off and items are spaced 20 dp apart.
            recyclerView?.setItemSpacingDp(20)
            recyclerView?.setController(controller)
            // Kept as the parent for inflating the day picker title, without attaching it, so its
            // layout params resolve.
            rootGroup = it as? ViewGroup
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected controller can outlive the view, so the adapter is detached to release the
        // old views.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are set only while resumed, and the controller's clicks are ignored while they
        // are null.
        controller.callbacks = null
    }

    override fun onResume() {
        super.onResume()
        controller.callbacks = this
        ifBothNonNull(activity, context) { a, c ->
            eventManager.trackScreen(a, c.getString(DorveNorStringRes.checkoutStepTitle))
        }
        // Builds the models right away from the current state instead of waiting for a state
        // change.
        invalidate()
    }

    private fun observePlanState() {
        withState(viewModel) {
            val requestData = it.torviDexRequest()
            // An existing subscriber who is not editing must confirm first, and Keep just closes
            // the dialog. In every other case the plan is logged and the app navigates home at
            // once. With no plan, neither branch does anything.
            if (requestData != null && requestData.isSubscriber && !it.isEditing) {
                val context = this@DorveNorCheckoutStepFragment.context ?: return@withState
                MaterialAlertDialogBuilder(context, CategoryAnalytics.dialogTheme)
                    .setTitle(getString(DorveNorStringRes.subscriptionWarningTitle))
                    .setMessage(getString(DorveNorStringRes.subscriptionWarningMessage))
                    .setPositiveButton(DorveNorStringRes.confirmButton) { dialog, _ ->
                        dialog.dismiss()
                        // The plan comes from the state read when the dialog was built, not from
                        // the state at the time of the click.
                        it.plan?.let { plan ->
                            eventManager.logPlanSelected(plan)
                            this.navigateTo(Ids.dorveNorHome)
                        }
                    }
                    .setNegativeButton(DorveNorStringRes.keepButton) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            } else {
                it.plan?.let { plan ->
                    eventManager.logPlanSelected(plan)
                    this.navigateTo(Ids.dorveNorHome)
                }
            }
        }
    }

    override fun onDonate() {
        navigateTo(Ids.donate)
    }

    override fun invalidate() {
        withState(viewModel) {
            // The controller skips building models when the state has no selected category or no
            // plan.
            controller.setData(it)
        }
    }
}
