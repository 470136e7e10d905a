package org.lanralor.lending.android.api.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.braintreepayments.api.DropIn
import java.math.BigDecimal

/**
 * Takes a card or wallet payment through the drop-in payment sheet. The sheet's answer comes back
 * to the fragment's onActivityResult under [REQUEST_CODE], where [handleResult] reads it.
 */
class PaymentManager {

    /** The outcome of a payment sheet. */
    sealed class Result {
        object Cancelled : Result()
        data class Nonce(val nonce: String, val deviceData: String) : Result() {
            /** The sheet does not say which kind of payment it took. */
            val paymentType: String? get() = null
        }
        data class Failed(val exception: Throwable) : Result() {
            val error: Throwable get() = exception
        }
    }

    /** The same outcomes under the names the subscription screen reads them by. */
    object PaymentResult {
        typealias Success = Result.Nonce
        typealias Cancelled = Result.Cancelled
        typealias Error = Result.Failed
    }

    /** A payment the sheet could not take. */
    class PaymentException(message: String, cause: Throwable? = null) : Exception(message, cause)

    /**
     * Opens the payment sheet for [amount] with the server's [clientToken]; its answer reaches
     * [fragment]'s onActivityResult.
     */
    @Suppress("DEPRECATION")
    fun startPayment(fragment: Fragment, amount: BigDecimal, clientToken: String) {
        val data = Intent()
        val resultCode = when (val answer = DropIn.pay(clientToken, amount)) {
            is DropIn.Answer.Paid -> {
                data.putExtra(EXTRA_NONCE, answer.nonce).putExtra(EXTRA_DEVICE_DATA, answer.deviceData)
                Activity.RESULT_OK
            }
            is DropIn.Answer.Failed -> {
                data.putExtra(EXTRA_ERROR, answer.error.message ?: "Payment failed")
                RESULT_ERROR
            }
            DropIn.Answer.Cancelled -> Activity.RESULT_CANCELED
        }
        // Answered after the current frame, as a sheet's result would be.
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) fragment.onActivityResult(REQUEST_CODE, resultCode, data)
        }
    }

    /** Opens the payment sheet, as [startPayment] does. */
    fun launch(fragment: Fragment, amount: BigDecimal, clientToken: String) = startPayment(fragment, amount, clientToken)

    /**
     * Reads the sheet's answer; any other request code, a cancel or a missing nonce count as
     * cancelled or failed.
     */
    fun handleResult(requestCode: Int, resultCode: Int, extras: Bundle?): Result {
        if (requestCode != REQUEST_CODE) return Result.Cancelled
        return when (resultCode) {
            Activity.RESULT_OK -> {
                val nonce = extras?.getString(EXTRA_NONCE)
                    ?: return Result.Failed(PaymentException("No payment nonce"))
                Result.Nonce(nonce, extras.getString(EXTRA_DEVICE_DATA).orEmpty())
            }
            RESULT_ERROR -> Result.Failed(PaymentException(extras?.getString(EXTRA_ERROR) ?: "Payment failed"))
            else -> Result.Cancelled
        }
    }

    companion object {
        const val REQUEST_CODE = 0x5041
        private const val RESULT_ERROR = Activity.RESULT_FIRST_USER
        private const val EXTRA_NONCE = "payment_nonce"
        private const val EXTRA_DEVICE_DATA = "payment_device_data"
        private const val EXTRA_ERROR = "payment_error"
    }
}
