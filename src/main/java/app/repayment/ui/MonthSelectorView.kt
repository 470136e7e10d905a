/*
 * Displays the selected year and turns the two button presses into a new selection one year later
 * or earlier, keeping the month, reported through the callbacks field. Each bind call replaces
 * both click listeners, so a press always steps from the model of the latest bind; with no
 * callbacks set, presses do nothing.
 */
package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ActionButtonsBinding
import nt.i_2
import nt.p_2

internal class MonthSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ActionButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    var callbacks: RepaymentsGroupModel.RepaymentsCallbacks? = null

    fun bind(model: Model) {
        binding.subtitleView.text = model.selectedYearMonth.year.toString()
        binding.firstButton.setOnClickListener { onNextClick(model, it) }
        binding.secondButton.setOnClickListener { onPreviousClick(model, it) }
    }

    private fun onNextClick(model: Model, clicked: View) {
        // Same month of the following year.
        notifySelected(model.selectedYearMonth.year + 1, model.selectedYearMonth.month)
    }

    private fun onPreviousClick(model: Model, clicked: View) {
        // Same month of the preceding year.
        notifySelected(model.selectedYearMonth.year - 1, model.selectedYearMonth.month)
    }

    /**
     * Builds the new value with p_2.of and hands it to onRepaymentSelected; the safe call makes
     * this a no-op while callbacks is null.
     */
    private fun notifySelected(year: Int, month: i_2) {
        callbacks?.onRepaymentSelected(p_2.of(year, month))
    }

    data class Model(
        val selectedYearMonth: p_2,
    )
}
