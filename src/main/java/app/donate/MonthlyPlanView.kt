/*
 * Shows a monthly plan in a view inflated from ProductRowBinding: a title, a subtitle with
 * clickable links, the plan amount, the donation amount, and their sum. The checkout and donate
 * fields are only stored. They reach the action button and tag row when applyListeners runs, so
 * changing them later has no effect until applyListeners is called again. clearListeners detaches
 * both.
 */
package app.donate

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.torvidex.DorveNorCategoryInfo
import app.binding.ProductRowBinding
import app.util.formatCurrencyTwoDecimals

import org.lanralor.lending.android.api.torvidex.DorveNorPlan

class MonthlyPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Passing true attaches the inflated row to this FrameLayout as its child.
     */
    private val binding = ProductRowBinding.inflate(LayoutInflater.from(context), this, true)
    var checkout: View.OnClickListener? = null
    var donate: View.OnClickListener? = null

    fun clearListeners() {
        binding.actionButton.setOnClickListener(null)
        binding.tagRow.setOnClickListener(null)
    }

    fun bind(model: MonthlyPlanViewModel) {
        binding.ratingText.text = model.title
        // LinkMovementMethod makes ClickableSpans in the subtitle respond to taps, and the
        // SPANNABLE buffer keeps those spans on the text.
        binding.discountText.movementMethod = LinkMovementMethod.getInstance()
        binding.discountText.setText(model.subtitle, TextView.BufferType.SPANNABLE)
        binding.priceText.text = model.plan.amount.formatCurrencyTwoDecimals()
        binding.subtitleText.text = model.plan.donateAmount.formatCurrencyTwoDecimals()
        // The total is computed here rather than passed in. For example, amount 10.00 plus
        // donateAmount 2.50 puts 12.50 into reviewText before formatting.
        val totalAmount = model.plan.amount.plus(model.plan.donateAmount)
        binding.reviewText.text = totalAmount.formatCurrencyTwoDecimals()
        binding.actionButton.text = model.buttonText
    }

    fun applyListeners() {
        binding.actionButton.setOnClickListener(checkout)
        binding.tagRow.setOnClickListener(donate)
    }

    data class MonthlyPlanViewModel(
        val title: String,
        val subtitle: CharSequence,
        val buttonText: String,
        val plan: DorveNorPlan,
        val category: DorveNorCategoryInfo
    )
}
