/*
 * Shows a summary title and an amount line, swapping that line for a shimmer while loading.
 */
package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ShimmerLoadingBinding
import extensions.setShimmerActive

internal class RepaymentsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: Model) {
        binding.titleView.text = model.title
        // When amount is null the error description takes its place, and the line is left without
        // text if both are null.
        binding.subtitleView.text = model.amount ?: model.errorDescription
        // Subtitle and shimmer are always in opposite visibility, and setShimmerActive gets the
        // same loading flag that shows the shimmer.
        binding.subtitleView.isVisible = model.isLoading.not()
        binding.shimmerLayout.isVisible = model.isLoading
        binding.shimmerLayout.setShimmerActive(model.isLoading)
    }

    data class Model(
        val title: String?,
        val amount: String?,
        val isLoading: Boolean,
        val errorDescription: String?,
    )
}
