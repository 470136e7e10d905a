/*
 * Renders a card from an immutable Model. bindModel copies its texts into the inflated layout,
 * hides views whose optional values are null, and switches shimmer and a loading background on
 * five placeholder layouts. Click handlers are held in public fields and reach the buttons only
 * when restoreClickListeners runs. clearClickListeners detaches them from the buttons but leaves
 * the fields set.
 */
package app.ui.summary

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.SkeletonCardBinding
import app.image.GlideImageLoader
import app.lending.ui.DrawableIds
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import extensions.setShimmerActive

/**
 * Card that shows a monthly amount with its category, using shimmer placeholders while loading.
 */
class CategorySummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  /**
   * Inflated with attachToParent true, so the layout becomes this FrameLayout's child during
   * construction.
   */
  private val binding: SkeletonCardBinding =
      SkeletonCardBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Built on first use, without locking, so it assumes access from one thread.
   */
  private val placeholders: List<ShimmerFrameLayout> by lazy(LazyThreadSafetyMode.NONE) {
    listOf(
        binding.metaShimmer,
        binding.titleShimmer,
        binding.bodyShimmer,
        binding.footerShimmer,
        binding.subtitleShimmer
    )
  }

  /**
   * Loaded once and shared by every placeholder; getDrawable may return null.
   */
  private val backgroundLoadingView: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
    ContextCompat.getDrawable(context, DrawableIds.loadingPlaceholderBackground)
  }

  /**
   * Stored only; none of these affects a button until restoreClickListeners is called.
   */
  var editDepositClickListener: View.OnClickListener? = null
  var editCategoryClickListener: View.OnClickListener? = null
  var cancelClickListener: View.OnClickListener? = null
  var helpClickListener: View.OnClickListener? = null

  data class Model(
      val monthlyAmount: CharSequence,
      val amountBreakdown: CharSequence?,
      val formattedDepositDate: CharSequence?,
      val categoryName: String?,
      val categoryDescription: String?,
      val categoryIconURL: String?,
      val helpButtonLabel: String,
      val editButtonLabel: String,
      val cancelButtonLabel: String,
      val isLoading: Boolean
  )

  fun bindModel(model: Model) {
    binding.apply {
      // While loading, the amount is blanked so no stale value shows under the shimmer.
      metaText.text = if (model.isLoading) "" else model.monthlyAmount
      subtitleText.text = model.amountBreakdown
      bodyText.text = model.formattedDepositDate

      // The edit label goes to both primaryButton and tertiaryButton, which get the edit-deposit
      // and edit-category listeners respectively.
      primaryButton.text = model.editButtonLabel

      // A null URL starts no load, so the view keeps whatever image it had; mediaCard is hidden
      // below instead.
      model.categoryIconURL?.let { GlideImageLoader.loadNoCrossFade(avatarImage, it) }

      mediaText.text = model.categoryName
      footerText.text = model.categoryDescription
      // Visibility follows nullability: a null categoryName hides both detailsRow and
      // primaryButton.
      detailsRow.isVisible = (model.categoryName != null)
      subtitleText.isVisible = (model.amountBreakdown != null)
      footerText.isVisible = (model.categoryDescription != null)
      mediaCard.isVisible = (model.categoryIconURL != null)
      primaryButton.isVisible = (model.categoryName != null)

      // All placeholders get the same state; when not loading, each background is set to null.
      placeholders.forEach {
        it.setShimmerActive(model.isLoading)
        it.background = if (model.isLoading) backgroundLoadingView else null
      }

      tertiaryButton.text = model.editButtonLabel
      secondaryButton.text = model.cancelButtonLabel
      mediaButton.text = model.helpButtonLabel
    }
  }

  /**
   * Reapplies the stored fields; a null field removes that button's listener.
   */
  fun restoreClickListeners() {
    binding.apply {
      primaryButton.setOnClickListener(editDepositClickListener)
      tertiaryButton.setOnClickListener(editCategoryClickListener)
      secondaryButton.setOnClickListener(cancelClickListener)
      mediaButton.setOnClickListener(helpClickListener)
    }
  }

  /**
   * The fields keep their values, so a later restoreClickListeners call can reattach the same
   * handlers.
   */
  fun clearClickListeners() {
    binding.apply {
      primaryButton.setOnClickListener(null)
      tertiaryButton.setOnClickListener(null)
      secondaryButton.setOnClickListener(null)
      mediaButton.setOnClickListener(null)
    }
  }

}
