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
     * Passing this with attach set to true adds the inflated layout as a child, so no addView is
     * needed.
     */
    private val binding = KivaCreditBinding.inflate(LayoutInflater.from(context), this, true)
    var clickListener: View.OnClickListener? = null

    fun bind(model: Model) {
        binding.apply {
            // All three amounts are shown with two decimal places.
            donationAmount.text = model.donation.formatCurrencyTwoDecimals()
            kivaCreditAmount.text = model.kivaCreditApplied.formatCurrencyTwoDecimals()
            totalAmount.text = model.total.formatCurrencyTwoDecimals()
            kivaCreditButton.text = model.kivaCreditButton
            kivaCreditDescription.text = model.kivaCreditDescription
            // showKivaCredit picks one of two exclusive states: both credit views or both none
            // views are shown, and the hidden pair is gone.
            kivaCreditContainer.isVisible = model.showKivaCredit
            kivaCreditAmount.isVisible = model.showKivaCredit
            kivaCreditNoneLabel.isVisible = !model.showKivaCredit
            kivaCreditNoneAmount.isGone = model.showKivaCredit
            // Only the clickable flag follows isEnabled; the listener itself is attached
            // separately.
            kivaCreditContainer.isClickable = model.isEnabled
        }
    }

    fun clearClickListener() {
        binding.kivaCreditContainer.setOnClickListener(null)
    }

    /**
     * Assigning clickListener alone changes nothing on screen until this runs.
     */
    fun applyClickListener() {
        binding.kivaCreditContainer.setOnClickListener(clickListener)
    }

    data class Model(val donation: BigDecimal,
                     val kivaCreditApplied: BigDecimal,
                     val total: BigDecimal,
                     val kivaCreditButton: String,
                     val kivaCreditDescription: String,
                     val showKivaCredit: Boolean,
                     val isEnabled: Boolean)
}
