/*
 * Runs a basket checkout inside a non-cancelable dialog. It validates the basket first, then
 * either settles a zero total directly as a credit checkout or fetches a Braintree client token
 * and hands payment to PaymentManager. The payment outcome returns through onActivityResult, where
 * a nonce is submitted as a Braintree checkout request. Separate uniqueOnly subscriptions on the
 * view model state react to each step's Success or Fail, so validation, token and checkout request
 * follow one another. On success the fragment publishes a result bundle, sends analytics and
 * navigates back, and any failure sends a failure event and shows one blocking error dialog.
 */
package org.lanralor.lending.basket.checkout

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.checkout2.CheckoutRequest
import app.checkout2.CheckoutResult
import checkout.hilt.BaseCheckoutFragment
import checkout.hilt.sendCancelledCheckoutEvent
import checkout.hilt.sendCheckoutEvent
import checkout.hilt.sendFailedCheckoutEvent
import checkout.hilt.sendTransactionCheckoutEvent
import checkout.hilt.CheckoutViewModel
import checkout.hilt.CheckoutViewState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.basket.errors.ErrorData
import app.basket.errors.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.log.Logger
import app.navigation.closeModal
import app.navigation.goBack
import app.navigation.popStack
import org.lanralor.lending.android.api.payments.PaymentManager
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.rate.AppRateManager
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import to.R
import app.util.formatDecimal
import app.util.ifBothNonNull
import app.util.isZero

class CheckoutFragment : BaseCheckoutFragment() {
    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var errorMessageBuilder: ErrorMapper

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var appRateManager: AppRateManager

    @Inject
    lateinit var logger: Logger
    private val checkoutBundle: CheckoutBundle by args()
    private val checkoutViewModel: CheckoutViewModel by fragmentViewModel()
    /**
     * Holds the last error dialog so showErrorDialog can avoid stacking a second one while it is
     * visible.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * A nonce continues the checkout, a cancel leaves the flow, and a failure goes through the
     * same error path as view model failures.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (val result = paymentManager.handleResult(requestCode, resultCode, data?.extras)) {
            is PaymentManager.Result.Cancelled -> onPaymentCancelled()
            is PaymentManager.Result.Nonce -> submitCheckout(result.nonce, result.deviceData)
            is PaymentManager.Result.Failed -> onCheckoutError(result.exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so leaving happens only through
        // the cancel, success and error paths.
        isCancelable = false

        // Starts the chain, and the validationsRequest subscription below picks the next step from
        // its outcome.
        checkoutViewModel.validatePreCheckout(checkoutBundle.basketId)

        // Fires when either the token or the validation result changes, so payment starts only
        // once both are present, and never for a zero total.
        checkoutViewModel.onEach(
            CheckoutViewState::brainTreeClientToken,
            CheckoutViewState::validationsRequest,
            deliveryMode = uniqueOnly()
        ) { brainTreeClientToken, validationsRequest ->

            if (!checkoutBundle.paymentTotal.isZero()) {
                ifBothNonNull(brainTreeClientToken(), validationsRequest()) {
                    token, result ->
                    when (result) {
                        // AuthenticationRequired is treated like Success here, so both open the
                        // payment screen with the bundle's total and the Braintree token.
                        CheckoutResult.AuthenticationRequired,
                        CheckoutResult.Success -> {
                            paymentManager.startPayment(
                                this,
                                checkoutBundle.paymentTotal,
                                token.token
                            )
                        }
                        is CheckoutResult.Error -> {
                            // If the mapper returns null for these errors, no dialog appears and
                            // the fragment stays open on its layout.
                            errorMessageBuilder.fromValidationErrors(result.errors)?.let {
                                showErrorDialog(it)
                            }
                        }
                    }
                }
            }
        }

        // Only failures are handled here, since a successful token is consumed by the combined
        // subscription above.
        checkoutViewModel.onEach(
            CheckoutViewState::brainTreeClientToken,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Fail) {
                onCheckoutError(it.error)
            }
        }

        checkoutViewModel.onEach(
            CheckoutViewState::validationsRequest,
            deliveryMode = uniqueOnly()
        ) {
            if (it is Success) {

                // Example: a total of zero skips Braintree and checks out against credit, while
                // any other total fetches a token, which then triggers payment.
                if (checkoutBundle.paymentTotal.isZero()) {
                    checkoutViewModel.checkout(CheckoutRequest.CreditRequest(checkoutBundle.basketId))
                } else {
                    checkoutViewModel.fetchBraintreeToken()
                }
            } else if (it is Fail) {
                onCheckoutError(it.error)
            }
        }

        checkoutViewModel.apply {
            onEach(
                CheckoutViewState::checkoutRequest,
                deliveryMode = uniqueOnly()
            ) {
                if (it is Success) {
                    // Published before navigating back, under the key a listener must use, with
                    // the CheckoutBundle wrapped by createBundle.
                    setFragmentResult(
                        "ARG_CHECKOUT_RESULT",
                        createBundle(checkoutBundle)
                    )
                    // it() unwraps the Success value, and its id is reported as the transaction
                    // id.
                    onCheckoutSucceeded(it().id)
                    goBack(logger)
                } else if (it is Fail) {
                    onCheckoutError(it.error)
                }
            }
        }

        sendCheckoutEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_checkout, container, false)
    }

    /**
     * Empty because all UI reactions happen in the onEach subscriptions set up in onCreate.
     */
    override fun invalidate() {}

    private fun onPaymentCancelled() {
        sendCancelledCheckoutEvent()
        // Pops back to and including the checkout pop destination, removing the checkout from the
        // back stack.
        popStack(id = R.id.checkout_pop_destination, inclusive = true, logger)
    }

    private fun onCheckoutError(exception: Throwable) {
        sendFailedCheckoutEvent(exception)
        // Errors the mapper cannot translate produce only the failure event, with no dialog.
        errorMessageBuilder.toErrorData(exception)?.let { showErrorDialog(it) }
    }

    /**
     * The amount is the total formatted by formatDecimal, and the outcome arrives through the
     * checkoutRequest subscription.
     */
    private fun submitCheckout(paymentNonce: String, deviceData: String): Job {
        return checkoutViewModel.checkout(
            CheckoutRequest.BraintreeRequest(
                basketId = checkoutBundle.basketId,
                amount = checkoutBundle.paymentTotal.formatDecimal(),
                nonce = paymentNonce,
                deviceData = deviceData
            )
        )
    }

    private fun onCheckoutSucceeded(transactionId: Int) {
        eventManager.sendTransactionCheckoutEvent(
            transactionId,
            checkoutBundle
        )
        appRateManager.resetRateState()
    }

    private fun showErrorDialog(errorData: ErrorData) {
        // An error that arrives while a dialog is showing is dropped rather than replacing it, so
        // the first error stays on screen.
        if (alertDialog?.isShowing == true) return

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.error_dialog)
            .setTitle(errorData.title)
            .setMessage(errorData.message)
            .setCancelable(false)

        // When the error offers more loans, the positive button closes the whole modal and the
        // negative one goes back, and otherwise a single OK goes back.
        val hasErrorFindMoreLoans = errorData.findMoreLoans

        if (hasErrorFindMoreLoans) {
            builder.setPositiveButton(R.string.error_dialog_find_more_loans) { _, _ ->
                closeModal()
            }.setNegativeButton(R.string.error_dialog_go_back) { _, _ ->
                goBack(logger)
            }
        } else {
            builder.setPositiveButton(R.string.error_dialog_ok) { _, _ ->
                goBack(logger)
            }
        }

        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun sendCheckoutEvent() {
        eventManager.sendCheckoutEvent(checkoutBundle)
    }

    private fun sendCancelledCheckoutEvent() {
        eventManager.sendCancelledCheckoutEvent(checkoutBundle)
    }

    private fun sendFailedCheckoutEvent(exception: Throwable) {
        eventManager.sendFailedCheckoutEvent(exception, checkoutBundle)
    }

    companion object {
        // Wraps the bundle under the Mavericks argument key
        fun createBundle(bundle: CheckoutBundle): Bundle = bundleOf("mavericks:arg" to bundle)
    }
}
