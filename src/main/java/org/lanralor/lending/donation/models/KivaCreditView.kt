/*
 * Shows the donation amount, the credit applied and the balance, each formatted to two decimals.
 * It switches between the credit rows and the no-credit rows by whether the user has credit. The
 * click listener is held in a field and is attached to or removed from the credit container only
 * through applyClickListener and clearClickListener. bind never touches the listener.
 */
package org.lanralor.lending.donation.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.formatCurrencyTwoDecimals
import databinding.KivaCreditBinding
import java.math.BigDecimal

class KivaCreditView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated and attached to this view at construction.
     */
    private val binding = KivaCreditBinding.inflate(LayoutInflater.from(context), this, true)
    var clickListener: View.OnClickListener? = null

    fun bind(model: KivaCreditModel) {
        binding.apply {
            donationAmount.text = model.donation.formatCurrencyTwoDecimals()
            kivaCreditAmount.text = model.kivaCredit.formatCurrencyTwoDecimals()
            totalAmount.text = model.kivaCreditBalance.formatCurrencyTwoDecimals()
            // Button text and description are shown exactly as given.
            kivaCreditButton.text = model.kivaCreditLimit
            kivaCreditDescription.text = model.kivaCreditDesc
            // With kivaUser true, the container and the credit amount show and both none views are
            // gone. With it false, the reverse.
            kivaCreditContainer.isVisible = model.kivaUser
            kivaCreditAmount.isVisible = model.kivaUser
            kivaCreditNoneLabel.isVisible = !model.kivaUser
            kivaCreditNoneAmount.isGone = model.kivaUser
            // Sets clickability from kivaCreditButton, apart from whether any listener is
            // attached.
            kivaCreditContainer.isClickable = model.kivaCreditButton
        }
    }

    fun clearClickListener() {
        binding.kivaCreditContainer.setOnClickListener(null)
    }

    fun applyClickListener() {
        binding.kivaCreditContainer.setOnClickListener(clickListener)
    }

    /**
     * The three amounts are formatted on bind, kivaUser drives visibility and kivaCreditButton
     * drives clickability.
     */
    data class KivaCreditModel(val donation: BigDecimal,
                     val kivaCredit: BigDecimal,
                     val kivaCreditBalance: BigDecimal,
                     val kivaCreditDesc: String,
                     val kivaCreditLimit: String,
                     val kivaUser: Boolean,
                     val kivaCreditButton: Boolean)
}
