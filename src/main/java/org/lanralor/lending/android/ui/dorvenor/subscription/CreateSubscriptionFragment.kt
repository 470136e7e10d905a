/*
 * Runs subscription checkout as a non-cancelable dialog on top of the activity-scoped
 * DorveNorViewModel, reacting to state instead of re-rendering. onCreate subscribes to the client
 * token and to the subscription request, then calls onCreateCheck. A successful token leads to
 * launchDropIn, which calls setFlag(true) and starts the payment UI. onActivityResult calls
 * setFlag(false) and routes the payment result to checkout, back navigation or an error dialog. A
 * successful request then either dismisses and finishes the sibling flow when editing, or goes
 * back and opens the redirect destination.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.basket.errors.ErrorMapper
import app.dorvenor.Ids
import app.dorvenor.LayoutIds
import app.dorvenor.DorveNorStringRes
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState
import app.dorvenor.logCheckoutSucceeded
import app.dorvenor.logCheckoutCancelled
import app.dorvenor.logPlanDetails
import app.dorvenor.logPlanError
import javax.inject.Inject
import app.log.Logger
import app.navigation.goBack
import app.navigation.navigateTo
import org.lanralor.lending.android.api.payments.PaymentManager
import org.lanralor.lending.android.ui.dorvenor.DorveNorFragment
import org.lanralor.lending.core.analytics.EventManager

@AndroidEntryPoint
class CreateSubscriptionFragment : CreateSubscriptionFragmentBase() {

    @Inject
    lateinit var paymentManager: PaymentManager
    @Inject
    lateinit var errorMessageBuilder: ErrorMapper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var eventManager: EventManager

    /**
     * Log tag, used only for the skip message in launchDropIn.
     */
    private val tag = "CreateSubscription"

    // Reuses the already existing activity-scoped view model
    @OptIn(InternalMavericksApi::class)
    private val viewModel: DorveNorViewModel by ViewModelDelegateProvider(DorveNorViewModel::class, true, { stateFactory ->
        MavericksViewModelProvider.get(
            DorveNorViewModel::class.java,
            DorveNorViewState::class.java,
            ActivityViewModelContext(requireActivity(), _fragmentArgsProvider()),
            DorveNorViewModel::class.java.name,
            true,
            stateFactory
        )
    }, DorveNorViewModel::class)

    /**
     * Intentionally empty: every UI reaction here comes from the onEach subscriptions registered
     * in onCreate, not from a full re-render.
     */
    override fun invalidate() {
        return
    }

    /**
     * Looks among sibling fragments. It is null if none is a DorveNorFragment, and finishFlow
     * is then skipped.
     */
    private val dorveNorFragment: DorveNorFragment?
        get() {
            // The first DorveNorFragment in the manager's list wins if several are present.
            for (fragment in parentFragmentManager.fragments) {
                if (fragment is DorveNorFragment) {
                    return fragment
                }
            }
            return null
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The flag set in launchDropIn is cleared before routing, whatever the outcome.
        viewModel.setFlag(false)
        // A null Intent passes null extras to handleResult.
        when (val result = paymentManager.handleResult(requestCode, resultCode, data?.extras)) {
            is PaymentManager.PaymentResult.Success -> {
                handlePaymentResult(result.nonce, result.paymentType, result.deviceData)
            }
            is PaymentManager.PaymentResult.Cancelled -> handleCancelled()
            is PaymentManager.PaymentResult.Error -> showError(result.error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so it leaves only through goBack
        // or dismiss below.
        isCancelable = false
        viewModel.onEach(DorveNorViewState::brainTreeClientToken) {
            // Uninitialized and Loading token states fall to the else branch and do nothing.
            when (it) {
                is Success -> launchDropIn(it().token)
                is Fail -> showError(it.error)
                else -> Unit
            }
        }
        viewModel.onEach(DorveNorViewState::createSubscriptionRequest) {
            when (it) {
                is Fail -> showError(it.error)
                is Success -> {
                    // A state snapshot is read once to choose between the editing and
                    // new-subscription paths.
                    withState(viewModel) { state ->
                        state.plan?.let { plan ->
                            eventManager.logCheckoutSucceeded(it(), plan)
                        }
                        // When editing, this dialog closes and the sibling flow is told to finish.
                        // Otherwise it pops and then navigates, so the redirect follows the pop.
                        if (state.isEditing) {
                            dismiss()
                            dorveNorFragment?.finishFlow()
                        } else {
                            goBack(logger)
                            navigateTo(Ids.redirectDestination)
                        }
                    }
                }
                else -> Unit
            }
        }
        // Called only after both observers are registered, so their handlers are in place for any
        // state change it causes.
        viewModel.onCreateCheck()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog window is made transparent so only the inflated layout shows. It is skipped
        // when there is no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(LayoutIds.createSubscription, container, false)
    }

    private fun handleCancelled() {
        // The cancellation is logged only when the state holds a plan.
        withState(viewModel) { plan ->
            plan.plan?.let { eventManager.logCheckoutCancelled(it) }
        }
        // onActivityResult can arrive before the fragment is resumed, so the navigation waits
        // until it is.
        lifecycleScope.launchWhenResumed {
            goBack(logger)
        }
    }

    /**
     * No dialog appears, and nothing is logged, when the fragment has no context or toErrorData
     * returns null.
     */
    private fun showError(error: Throwable) {
        context?.let { context ->
            errorMessageBuilder.toErrorData(error)?.let { errorData ->
                MaterialAlertDialogBuilder(context).setCancelable(false).setTitle(errorData.title)
                    .setMessage(errorData.message)
                    .setPositiveButton(DorveNorStringRes.ok) { dialog, which ->
                        dialog.dismiss()
                        // The fragment may have been detached by the time OK is tapped; navigation
                        // is skipped then.
                        if (host != null) {
                            goBack(logger)
                        }
                    }.show()
                withState(viewModel) { plan ->
                    plan.plan?.let { eventManager.logPlanError(it, error) }
                }
            }
        }
    }

    /**
     * Checkout is requested first; a null paymentType is logged as "unknown_payment_type".
     */
    private fun handlePaymentResult(nonce: String?, paymentType: String?, deviceInfo: String) {
        viewModel.checkout(nonce, deviceInfo)
        withState(viewModel) { plan ->
            plan.plan?.let { plan ->
                eventManager.logPlanDetails(
                    detail = paymentType ?: "unknown_payment_type",
                    plan = plan
                )
            }
        }
    }

    /**
     * If the token is emitted again while dropInIsPresented is set, the second call only logs and
     * returns. Without a plan, the flag is still set and the dialog goes back instead of launching
     * payment.
     */
    private fun launchDropIn(token: String) {
        withState(viewModel) { state ->
            if (state.dropInIsPresented) {
                logger.debug(tag, message = "Skipping DropIn UI (already shown)")
                return@withState
            }
            viewModel.setFlag(true)
            state.plan?.let { plan ->
                paymentManager.launch(this, plan.totalAmount, token)
            } ?: goBack(logger)
        }
    }
}
