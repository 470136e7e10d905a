/*
 * Shows the basket's credit row, with either the applied amount or the available amount and a
 * matching indicator icon, and lets a tap ask a listener to add or remove credit. Setting credit
 * posts a redraw, which fills the amount into a string template, swaps the icon and hides the
 * spinner. A tap shows the spinner at once, and it stays until a later credit assignment triggers
 * that redraw. The choice between applied and available is made by hasCredit, both on tap and on
 * redraw.
 */
package org.lanralor.lending.solbevia.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.basket2.Credit
import core.StyledText
import databinding.EditBasketKivaCreditBinding
import solbevia.R
import java.math.BigDecimal
import app.util.formatCurrencyTwoDecimals
import app.util.orZero

class SolbeViaKivaCreditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    var credit: Credit? = null
        set(value) {
            field = value
            // The redraw is queued on the view's message loop instead of running inside the
            // setter; any assignment, even of the same value, ends a spinner started by a click.
            post {
                this@SolbeViaKivaCreditView.updateView()
            }
        }

    var listener: KivaCreditListener? = null

    private val binding = EditBasketKivaCreditBinding.inflate(LayoutInflater.from(context), this, true)

    private val indicatorImageView get() = binding.kivaCreditIndicatorImageView
    private val progressBar get() = binding.kivaCreditProgressBar
    private val valueTextView get() = binding.kivaCreditValueTextView

    init {
        setOnClickListener(this::onCreditClicked)
    }

    /**
     * The spinner replaces the indicator until the listener answers by assigning credit again,
     * because only updateView hides it.
     */
    private fun onCreditClicked(v: View) {
        progressBar.visibility = View.VISIBLE
        indicatorImageView.visibility = View.GONE

        // Any applied amount makes a tap remove credit; otherwise the tap asks to add it.
        if (hasCredit()) {
            listener?.onRemoveCredit()
        } else {
            listener?.onAddCredit()
        }
    }

    private fun updateView() {
        val textResourceId: Int
        val indicatorResId: Int
        val value: BigDecimal

        // Example: applied 5.00 shows the applied text with 5.00; applied 0 and available 20.00
        // shows the available text with 20.00.
        if (hasCredit()) {
            textResourceId = R.string.kiva_credit_applied
            indicatorResId = R.drawable.kiva_credit_applied_indicator
            value = credit?.applied.orZero()
        } else {
            textResourceId = R.string.kiva_credit_available
            indicatorResId = R.drawable.kiva_credit_available_indicator
            value = credit?.available.orZero()
        }

        val template = context.getString(textResourceId)

        // The "amount" token in the template is replaced by the chosen value, formatted with two
        // decimals.
        valueTextView.text = StyledText
            .begin(template)
            .addToken("amount", value.formatCurrencyTwoDecimals())
            .build()

        indicatorImageView.setImageResource(indicatorResId)

        progressBar.visibility = View.GONE
        indicatorImageView.visibility = View.VISIBLE
    }

    private fun hasCredit(): Boolean {
        return credit?.applied?.toDouble().orZero() > 0.0
    }

    interface KivaCreditListener {
        fun onRemoveCredit()

        fun onAddCredit()
    }
}
