/*
 * Shows a funding progress bar and the remaining amount while a loan is fundraising, and hides the
 * whole view otherwise.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import databinding.LoanProgressViewBinding
import app.kiva.ui.Strings
import core.StyledText

/**
 * Only the two-argument constructor exists, as used when the view is inflated from XML.
 */
class LoanProgressView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    data class Model(
        val progress: Int,
        val amountRemaining: String,
        val isFundraising: Boolean
    )

    private val binding = LoanProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val progressBar: ProgressBar get() = binding.viewLoanProgressBar

    private val amountRemainingTv: TextView get() = binding.viewLoanProgressAmountText

    /**
     * Equal models skip rebinding, and a null model is stored but changes nothing on screen.
     */
    var model: Model? = null
        set(value) {
            if (field != value) {
                field = value
                bindModel(value)
            }
        }

    /**
     * A direct call does not update model, so the setter's equality check still compares against
     * the last assigned value, not the last bound one.
     */
    fun bindModel(model: Model?) {
        model ?: return
        if (model.isFundraising) {
            isVisible = true
            // The value is passed unchanged, so its meaning depends on the bar's max.
            progressBar.progress = model.progress

            amountRemainingTv.text = StyledText.begin(context.getString(Strings.loanProgressAmountRemaining))
                    .addToken("amount", model.amountRemaining)
                    .buildString()
        } else {
            // GONE also removes the view from layout, and a later fundraising model makes it
            // visible again.
            isGone = true
        }
    }
}
