/*
 * Shows a basket's loans, donation and credit, plus either the payment or the credit remaining, as
 * two-decimal currency taken from an immutable Model. XML attributes read once in init decide
 * whether the donation can be edited and whether a progress bar may appear. Assigning a different
 * model re-renders the view, and donation taps pass the current amount to a weakly held listener.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.formatCurrencyTwoDecimals
import app.kiva.ui.Colors
import res.R
import app.kiva.ui.Strings
import core.StyledText
import app.databinding.SolbeViaTotalsBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal

class BasketTotalsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    interface BasketTotalsListener {
        fun onAmountClicked(currentValue: BigDecimal)
    }

    /**
     * Inflated attached to this frame, so all the property getters below resolve into this one
     * binding.
     */
    private val binding = SolbeViaTotalsBinding.inflate(LayoutInflater.from(context), this, true)

    private val loanValue: TextView get() = binding.solbeViaTotalsLoansValue
    private val donationValue: TextView get() = binding.totalsGroup.solbeViaTotalsDonationValue
    private val donationEdit: View get() = binding.totalsGroup.solbeViaTotalsEdit
    private val creditValue: TextView get() = binding.solbeViaTotalsCreditValue
    private val paymentLabel: TextView get() = binding.solbeViaTotalsPaymentLabel
    private val paymentValue: TextView get() = binding.solbeViaTotalsPaymentValue
    private val creditRemainingLabel: TextView get() = binding.solbeViaTotalsCreditRemainingLabel
    private val creditRemainingValue: TextView get() = binding.solbeViaTotalsCreditRemainingValue
    private val progressBar: ProgressBar get() = binding.solbeViaProgressBar
    private val primaryActionColor get() = context.getColor(Colors.primaryAction)
    private val textColor get() = context.getColor(Colors.text)

    private var isEditableDonationAmount = false
    private var isShowingBasketProgress = false

    init {
        // Views built in code without attributes keep both flags false: the donation is not
        // editable and no progress bar shows.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BasketTotalsView, 0, 0)
            isEditableDonationAmount = ta.getBoolean(R.styleable.BasketTotalsView_editableDonationAmount, false)
            isShowingBasketProgress = ta.getBoolean(R.styleable.BasketTotalsView_showBasketProgress, false)
            ta.recycle()
        }

        donationEdit.isVisible = isEditableDonationAmount
        // Editable donations are shown in the primary action colour, alongside the visible edit
        // icon.
        donationValue.setTextColor(if (isEditableDonationAmount) primaryActionColor else textColor)
        donationEdit.setOnClickListener(::onDonationEditClick)
        donationValue.setOnClickListener(::onDonationValueClick)
    }

    data class Model(
        val loans: BigDecimal,
        val donation: BigDecimal,
        val credit: BigDecimal,
        val payment: BigDecimal,
        val creditRemaining: BigDecimal,
        val isLoading: Boolean,
        val errorMessage: String?,
    )

    /** The model under the name the edit basket screen uses. */
    typealias BasketTotalsModel = Model

    var model: Model? = null
        set(value) {
            // Data-class equality means reassigning an equal model does no work. Assigning null is
            // stored, but renderModel then leaves the previous texts in place.
            if (field != value) {
                field = value
                renderModel(value)
            }
        }

    /**
     * Held weakly so the view does not keep the listener alive; once the listener is collected,
     * taps are ignored.
     */
    private var listener: WeakReference<BasketTotalsListener>? = null

    fun setListener(listener: BasketTotalsListener) {
        this.listener = WeakReference(listener)
    }

    private fun onDonationEditClick(view: View) {
        // The edit icon is only visible when the donation is editable, so this path has no flag
        // check, unlike the value tap below.
        if (model?.donation != null) {
            listener?.get()?.onAmountClicked(model!!.donation)
        }
    }

    private fun onDonationValueClick(view: View) {
        if (isEditableDonationAmount && model?.donation != null) {
            listener?.get()?.onAmountClicked(model!!.donation)
        }
    }

    private fun renderModel(model: Model?) {
        if (model == null) {
            return
        }

        // Credit remaining above zero swaps the payment row for the credit-remaining row; at 0.00
        // or below, the payment row shows.
        val isCreditRemainingDisplayed = model.creditRemaining.toDouble() > 0.0
        paymentLabel.isVisible = !isCreditRemainingDisplayed
        paymentValue.isVisible = !isCreditRemainingDisplayed
        creditRemainingLabel.isVisible = isCreditRemainingDisplayed
        creditRemainingValue.isVisible = isCreditRemainingDisplayed

        loanValue.text = model.loans.formatCurrencyTwoDecimals()
        donationValue.text = model.donation.formatCurrencyTwoDecimals()
        // Positive credit fills the value token of the credit string template; zero or less shows
        // the bare amount.
        creditValue.text = if (model.credit.toDouble() > 0.0) {
            StyledText.begin(context.getString(Strings.solbeViaValueCredit))
                .addToken("value", model.credit.formatCurrencyTwoDecimals())
                .build()
        } else {
            model.credit.formatCurrencyTwoDecimals()
        }
        paymentValue.text = model.payment.formatCurrencyTwoDecimals()
        // Shown only while loading, and only on a view whose attribute enabled basket progress.
        progressBar.isVisible = model.isLoading && isShowingBasketProgress

        creditRemainingValue.text = model.creditRemaining.formatCurrencyTwoDecimals()
    }
}
