package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.basket2.YearlyRepayment as Repayment
import app.databinding.RepaymentScheduleBinding
import app.util.isZero
import app.util.orZero
import nt.i_2
import nt.p_2
import androidx.transition.TransitionManager
import java.math.BigDecimal

/**
 * Draws a bar chart with 12 months, where the width of each
 * month's bar represents its amount in relation to the
 * widest width, which is the max amount.
 * @see app.repayment.ui.RepaymentsChartView.Model
 */
class RepaymentsChartView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    private val binding = RepaymentScheduleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callback that's invoked for clicks on repayment month buttons.
     */
    var callbacks: RepaymentsGroupModel.RepaymentsCallbacks? = null

    /**
     * Model that defines the bindings in this view to the view props.
     * @param repayments a map of repayments for each month
     * @param isLoading whether or not repayments are loading
     */
    data class Model(
        val selectedMonth: p_2,
        val maxAmount: BigDecimal,
        val repayments: Map<i_2, Repayment>,
        val isLoading: Boolean
    )

    /**
     * The position in this list, not the bar's view name, decides which month index (position + 1)
     * a bar is bound to and reports on click.
     */
    private val monthViews: List<FrameLayout> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.repaymentBar1,
            binding.repaymentBar2,
            binding.repaymentBar3,
            binding.repaymentBar4,
            binding.repaymentBar5,
            binding.repaymentBar6,
            binding.repaymentBar7,
            binding.repaymentBar8,
            binding.repaymentBar9,
            binding.repaymentBar10,
            binding.repaymentBar11,
            binding.repaymentBar12
        )
    }

    private val constraints: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        binding.contentLayout
    }

    /**
     * Built once from the layout's constraints; every later bind edits and reapplies this same
     * set.
     */
    private val constraintSet: ConstraintSet by lazy(LazyThreadSafetyMode.NONE) {
        ConstraintSet().apply {
            clone(constraints)
        }
    }

    /**
     * Resets click events of bar chart.
     */
    fun clearClickListeners() {
        monthViews.forEach {
            it.setOnClickListener(null)
        }
    }

    /**
     * Binds the [app.repayment.ui.RepaymentsChartView.Model] to the
     * view.
     * @param model the model to bind
     */
    fun bindModel(model: Model) {
        monthViews.forEachIndexed { index, barView ->
            barView.isSelected = index == model.selectedMonth.month.getValue() - 1
            // The listener captures this model, so clicks report against the most recently bound
            // model.
            barView.setOnClickListener { onMonthClicked(model, index, it) }
            val repaymentAmount =
                model.repayments[i_2.of(index + 1)]?.userRepayments.orZero()
            // Example: 50 of a 200 maximum gives 0.25; 5 of 200 gives 0.025, raised to 0.1. A zero
            // amount or zero maximum also gives 0.1, so every bar keeps a minimum size.
            val percentage =
                if (!model.maxAmount.isZero() && !repaymentAmount.isZero()) {
                    (repaymentAmount.toFloat() / model.maxAmount.toFloat())
                        .let { if (it < 0.1f) 0.1f else it }
                } else {
                    0.1f
                }
            constraintSet.constrainPercentWidth(barView.id, percentage)
        }
        // The delayed transition must start before the constraints are applied, or the change is
        // not animated.
        TransitionManager.beginDelayedTransition(this)
        constraintSet.applyTo(constraints)
    }

    /**
     * Called when a month of the repayments chart view got clicked.
     * @param model the bound model
     * @param index the clicked index of the repayments chart
     * @param view the view that got clicked
     */
    private fun onMonthClicked(model: Model, index: Int, view: View) {
        // Without callbacks a click does nothing.
        callbacks?.let {
            // The reported value pairs selectedMonth.E() with the clicked position + 1.
            val yearMonth = p_2.of(
                model.selectedMonth.year,
                i_2.of(index + 1)
            )
            it.onRepaymentSelected(yearMonth)
        }
    }
}
