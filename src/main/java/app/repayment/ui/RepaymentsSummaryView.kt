package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ShimmerLoadingBinding

internal class RepaymentsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: Model) {
        binding.subtitleView.text = model.title
        // A null amount falls back to the error text, and both may be null, leaving the subtitle
        // empty.
        binding.monthlyRepaymentsSubtitle.text = model.amount ?: model.errorDescription
        // Exactly one of the subtitle and the loading view is visible at a time.
        binding.monthlyRepaymentsSubtitle.isVisible = model.isLoading.not()
        binding.monthlyRepaymentsLoading.isVisible = model.isLoading
        binding.monthlyRepaymentsLoading.d(model.isLoading)
    }

    data class Model(
        val title: String?,
        val amount: String?,
        val isLoading: Boolean,
        val errorDescription: String?,
    )
}
