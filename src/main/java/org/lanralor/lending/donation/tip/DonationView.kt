/*
 * Renders an edit-donation card with four options that exclude one another: twenty percent of the
 * loan total, fifteen percent, a typed custom amount, and none. Setting the model rebinds the
 * texts, checks the option that matches the current donation and labels the two percentage options
 * with highlighted amounts. Selection is kept by hand across the radio array rather than by a
 * group widget. The done button reports the checked option's amount to a weakly held listener, and
 * setLoading disables that button while the progress bar shows.
 */
package org.lanralor.lending.donation.tip

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.currency.CurrencyFormatter
import app.currency.addDecimalFilter
import app.currency.formatCurrency
import app.util.applyPercent
import app.util.formatCurrencyTwoDecimals
import app.util.isEqualTo
import app.util.isZero
import app.util.orZero
import com.google.android.material.textfield.TextInputEditText
import core.StyledText
import databinding.EditBasketDonationBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal
import org.lanralor.lending.donation.R

class DonationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    interface Listener {
        fun onDonationSelected(amount: BigDecimal)
    }

    data class Model(
        val title: String,
        val summary: String,
        val loanTotal: BigDecimal,
        val currentDonation: BigDecimal
    )

    /**
     * Rebinds only when the new model differs by data-class equality, so setting an equal model
     * again keeps the user's current selection and typed text.
     */
    var model: Model? = null
        set(value) {
            if (field != value) {
                field = value
                bindModel(value)
            }
        }

    /**
     * Held weakly so the view does not keep its listener alive; once the listener is collected,
     * done presses are dropped.
     */
    private var listenerRef: WeakReference<Listener>? = null

    private val binding = EditBasketDonationBinding.inflate(LayoutInflater.from(context), this, true)
    private val button: TextView get() = binding.solbeViaDonationDoneButton
    private val customInput: TextInputEditText get() = binding.solbeViaRadioCustomEditText
    private val progressBar: ProgressBar get() = binding.editDonationProgressBar
    private val radioButtonCurrent: RadioButton get() = binding.solbeViaRadioButtonNormal
    private val radioButtonCustom: RadioButton get() = binding.solbeViaRadioButtonCustom
    private val radioButtonMore: RadioButton get() = binding.solbeViaRadioButtonMore
    private val radioButtonNone: RadioButton get() = binding.solbeViaRadioButtonNone
    private val summary: TextView get() = binding.solbeViaDonationSummary
    private val title: TextView get() = binding.solbeViaDonationTitle

    /**
     * Shared by all four radio buttons, which is why the cast to RadioButton holds.
     */
    private val clickListener = OnClickListener {
        selectRadioButton(it as RadioButton)
    }

    private val highlightColor: Int by lazy {
        ContextCompat.getColor(context, R.color.donation_highlight)
    }

    /**
     * Order only affects firstOrNull in donationForSelection; selectRadioButton leaves exactly one
     * button checked.
     */
    private val radioGroup: Array<RadioButton> by lazy(LazyThreadSafetyMode.NONE) {
        arrayOf(radioButtonMore, radioButtonCurrent, radioButtonCustom, radioButtonNone)
    }

    // Amount that belongs to the checked radio button, zero when nothing is checked
    private val donationForSelection: BigDecimal
        get() {
            val checked = radioGroup.firstOrNull { it.isChecked } ?: return BigDecimal(0.0)
            return when (checked) {
                radioButtonMore -> model?.let { twentyPercentDonation(it) }.orZero()
                radioButtonCurrent -> model?.let { fifteenPercentDonation(it) }.orZero()
                // Custom amount comes from parsing the typed text at read time, with orZero
                // applied to the parse result.
                radioButtonCustom -> CurrencyFormatter.parse2(customInput.text?.toString()).orZero()
                else -> BigDecimal.ZERO
            }
        }

    init {
        // The amount is computed at click time, so it reflects the latest typed custom text and
        // the current model.
        button.setOnClickListener {
            listenerRef?.get()?.onDonationSelected(donationForSelection)
        }

        // The twenty percent option starts checked before any model arrives.
        selectRadioButton(radioButtonMore)

        radioButtonMore.setOnClickListener(clickListener)
        radioButtonCurrent.setOnClickListener(clickListener)
        radioButtonCustom.setOnClickListener(clickListener)
        radioButtonNone.setOnClickListener(clickListener)

        customInput.addDecimalFilter()
        // Focusing the custom field checks the custom option, so tapping into it to type switches
        // the selection.
        customInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                selectRadioButton(radioButtonCustom)
            }
        }
    }

    /**
     * Checks the given button and unchecks the other three. It then moves focus to the custom
     * field only for the custom option. The hasFocus check avoids requesting focus again when the
     * focus listener itself made this call.
     */
    private fun selectRadioButton(button: RadioButton) {
        radioGroup.forEach { it.isChecked = it == button }

        if (button == radioButtonCustom) {
            if (!customInput.hasFocus()) {
                customInput.requestFocus()
            }
        } else {
            // The custom text stays in the field, but it is ignored because donationForSelection
            // reads it only for the custom option.
            customInput.clearFocus()
        }
    }

    private fun bindModel(model: Model?) {
        // A null model leaves the previous texts and selection untouched.
        model ?: return

        title.text = model.title
        summary.text = model.summary

        val current = model.currentDonation
        val twentyPercent = twentyPercentDonation(model)
        val fifteenPercent = fifteenPercentDonation(model)

        // Match order settles ties. For example, if both percentage amounts come to zero, a zero
        // donation checks the twenty percent option rather than none.
        when {
            current.isEqualTo(twentyPercentDonation(model)) -> {
                selectRadioButton(radioButtonMore)
            }

            current.isEqualTo(fifteenPercentDonation(model)) -> {
                selectRadioButton(radioButtonCurrent)
            }

            current.isZero() -> {
                selectRadioButton(radioButtonNone)
            }

            else -> {
                // Any other amount is written into the custom field before that option is checked,
                // so a done press parses it back.
                customInput.setText(current.formatCurrency())
                selectRadioButton(radioButtonCustom)
            }
        }

        // Each label fills its string's amount token with the two-decimal amount, styled with the
        // highlight colour, a fixed text size and bold.
        radioButtonMore.text = StyledText.begin(context.getString(R.string.donation_label_more))
            .addToken("amount", twentyPercent.formatCurrencyTwoDecimals())
            .color(highlightColor)
            .absoluteSize(resources.getDimension(R.dimen.donation_amount_text_size).toInt())
            .style(Typeface.BOLD)
            .build()

        radioButtonCurrent.text = StyledText.begin(context.getString(R.string.donation_label_normal))
            .addToken("amount", fifteenPercent.formatCurrencyTwoDecimals())
            .color(highlightColor)
            .absoluteSize(resources.getDimension(R.dimen.donation_amount_text_size).toInt())
            .style(Typeface.BOLD)
            .build()
    }

    /**
     * Defaults to true; pass false to re-enable the done button and hide the progress bar.
     */
    fun setLoading(set: Boolean = true) {
        button.isEnabled = !set
        progressBar.isVisible = set
    }

    fun setListener(listener: Listener) {
        listenerRef = WeakReference(listener)
    }

    /**
     * Both helpers recompute from loanTotal on every call, so bindModel and donationForSelection
     * always use the current model's total.
     */
    private fun fifteenPercentDonation(model: Model): BigDecimal = model.loanTotal.applyPercent(15).orZero()

    private fun twentyPercentDonation(model: Model): BigDecimal = model.loanTotal.applyPercent(20).orZero()
}
