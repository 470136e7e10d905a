/*
 * Shows a summary card of lending totals and counts, switching each of its five stat blocks
 * between a shimmer placeholder and its text. bind pushes a whole Model into the inflated binding
 * on every call. The countries detail button gets its listener only through restoreClickListener,
 * so clickListener must be set before that call for it to take effect.
 */
package app.garreria

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding2.CardContentBinding
import app.image.GlideImageLoader
import app.util.formatCurrencyNoDecimals
import com.facebook.shimmer.ShimmerFrameLayout
import java.math.BigDecimal

class GarreRiaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Attached to the countries button by restoreClickListener()
    var clickListener: OnClickListener? = null

    private val binding = CardContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * values and loading list the same five sub-bindings in the same order, so bind shows exactly
     * one of text or shimmer per block; the lazy init has no locking and assumes access from a
     * single thread.
     */
    private val values: List<TextView> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.footerShimmerBinding.titleText,
            binding.rowBinding.titleText,
            binding.summaryBinding.titleText,
            binding.cardShimmerBinding.titleText,
            binding.detailBinding.titleText
        )
    }

    private val loading: List<ShimmerFrameLayout> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.footerShimmerBinding.shimmerLayout,
            binding.rowBinding.shimmerLayout,
            binding.summaryBinding.shimmerLayout,
            binding.cardShimmerBinding.shimmerLayout,
            binding.detailBinding.shimmerLayout
        )
    }

    fun bind(model: Model) {

        values.forEach {
            it.isVisible = !model.isLoading
        }

        loading.forEach {
            it.isVisible = model.isLoading
            it.showShimmer(model.isLoading)
        }

        // Text is set even while isLoading is true; it stays hidden behind the shimmer until a
        // bind with isLoading false.
        binding.footerShimmerBinding.titleText.text = model.totalLent.formatCurrencyNoDecimals()
        binding.rowBinding.titleText.text = model.deposited.formatCurrencyNoDecimals()
        binding.summaryBinding.titleText.text = model.numBorrowers.toString()
        binding.cardShimmerBinding.titleText.text = model.numLoans.toString()
        binding.detailBinding.titleText.text = model.numCountries.toString()
        binding.summaryBinding.subtitleText.text = model.borrowerLabel
        binding.cardShimmerBinding.subtitleText.text = model.loansLabel
        binding.detailBinding.subtitleText.text = model.countriesLabel
        // A null percentile clears the footer text.
        binding.cardShimmerBinding.footerText.text = model.percentile
        binding.detailBinding.detailText.isVisible = model.showMoreCountries
        GlideImageLoader.loadImage(binding.iconImage, model.imageURL)
    }

    data class Model(
        val totalLent: BigDecimal,
        val deposited: BigDecimal,
        val numBorrowers: Int,
        val numLoans: Int,
        val numCountries: Int,
        val borrowerLabel: String,
        val loansLabel: String,
        val countriesLabel: String,
        val percentile: String?,
        val imageURL: String,
        val isLoading: Boolean,
        val showMoreCountries: Boolean,
    )

    /**
     * Only detaches the listener from the view; clickListener keeps its value, so
     * restoreClickListener can reattach it.
     */
    fun clearClickListener() {
        binding.detailBinding.detailText.setOnClickListener(null)
    }

    fun restoreClickListener() {
        binding.detailBinding.detailText.setOnClickListener(clickListener)
    }
}
