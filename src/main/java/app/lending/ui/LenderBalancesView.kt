/*
 * Shows a lender's balance table: total available balance, amount outstanding, an optional
 * breakdown label and three optional rows, each value with a shimmer placeholder. bind drives it
 * all from a Model: while loading it only turns shimmers on; otherwise it re-shows the dividers,
 * fills in values, hides rows whose field is null, and then hides the divider that ends up last.
 * The divider handling depends on children of contentLayout carrying one fixed tag string. The
 * find-loan listener is attached only when bindFindLoanClick is called.
 */
package app.lending.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.binding2.SkeletonProfileBinding
import app.util.formatCurrencyTwoDecimals
import extensions.setShimmerActive
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LenderBalancesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SkeletonProfileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Short date style in the JVM default locale, shared by the repayment and auto-lend rows.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT)

    /**
     * NONE mode does no locking, so these lists must be read from one thread only, as bind does on
     * the UI thread.
     */
    private val autolendDateRow by lazy(LazyThreadSafetyMode.NONE) {
        listOf(binding.secondTitle, binding.thirdShimmer, binding.thirdDivider)
    }
    private val repaymentDateRow by lazy(LazyThreadSafetyMode.NONE) {
        listOf(binding.noteText, binding.fourthShimmer, binding.fourthDivider)
    }
    private val unusedForDaysRow by lazy(LazyThreadSafetyMode.NONE) {
        listOf(binding.fifthLabel, binding.fifthShimmer)
    }

    var findLoanClickListener: OnClickListener? = null

    fun bind(model: Model) {
        // Dividers hidden by an earlier hideTrailingDivider must come back before rows are toggled
        // again; while loading this is skipped and the previous layout stays as it was.
        if (!model.isLoading) showAllRows()

        with(model) {
            binding.firstShimmer.setShimmerActive(isLoading)
            binding.secondShimmer.setShimmerActive(isLoading)
            binding.thirdShimmer.setShimmerActive(isLoading)
            binding.fourthShimmer.setShimmerActive(isLoading)
            binding.fifthShimmer.setShimmerActive(isLoading)

            // Returning early also skips hideTrailingDivider, so row visibility stays as the last
            // non-loading bind left it.
            if (isLoading) {
                return
            }

            // When either balance part is missing, the total is null and the text is cleared while
            // the row stays shown.
            binding.firstValue.text = totalAvailableBalance()?.let { it.formatCurrencyTwoDecimals() }
            binding.secondValue.text = amountOutstanding?.let { it.formatCurrencyTwoDecimals() }

            // Only this label is toggled as a single view; each row below toggles its label,
            // shimmer and, where present, divider together.
            availableBalanceBreakdown?.let {
                binding.firstLabel.text = it
                binding.firstLabel.visibility = View.VISIBLE
            } ?: run {
                binding.firstLabel.visibility = View.GONE
            }
            nextExpectedRepaymentDate?.let {
                binding.fourthValue.text = dateFormat.format(it)
                repaymentDateRow.setRowsHidden(false)
            } ?: run {
                repaymentDateRow.setRowsHidden(true)
            }
            autoLendEligibleDate?.let {
                binding.thirdValue.text = dateFormat.format(it)
                autolendDateRow.setRowsHidden(false)
            } ?: run {
                autolendDateRow.setRowsHidden(true)
            }
            autoLendUnusedForDays?.let {
                binding.fifthValue.text = it
                unusedForDaysRow.setRowsHidden(false)
            } ?: run {
                unusedForDaysRow.setRowsHidden(true)
            }
        }

        hideTrailingDivider()
    }

    data class Model(
        val isLoading: Boolean,
        val amountOutstanding: BigDecimal?,
        val availableUserBalance: BigDecimal?,
        val availablePromoBalance: BigDecimal?,
        val availableBalanceBreakdown: String?,
        val nextExpectedRepaymentDate: Date?,
        val autoLendEligibleDate: Date?,
        val autoLendUnusedForDays: String?,
    )

    /**
     * The listener is copied when this runs, so assign findLoanClickListener first and call this
     * again after reassigning it.
     */
    fun bindFindLoanClick() {
        binding.actionButton.setOnClickListener(findLoanClickListener)
    }

    private fun hideTrailingDivider() {
        // Picks the bottom-most child that is not GONE; last with a predicate throws if no child
        // matches, so at least one child must be visible.
        val lastChildVisible = binding.contentLayout.children.last {
            it.visibility != GONE
        }
        // Only a divider is hidden here, so the table never ends on a separator line; the tag must
        // match the one DividerTagFilter checks.
        if (lastChildVisible.tag == "lender_balance_table_divider") {
            lastChildVisible.visibility = GONE
        }
    }

    // Makes the divider children of the table visible again before rebinding.
    private fun showAllRows() {
        binding.contentLayout.children
            .filter(DividerTagFilter)
            .forEach { it.visibility = VISIBLE }
    }

    /**
     * Compares with equals, so a tag that is missing or not this exact String never matches.
     */
    private object DividerTagFilter: (View) -> Boolean {
        override fun invoke(view: View): Boolean =
            view.tag == "lender_balance_table_divider"
    }
}
