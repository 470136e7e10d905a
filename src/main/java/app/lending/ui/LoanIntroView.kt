/*
 * Shows an intro card with a title, subtitle and optional thumbnail, and shows either a sign-in
 * area or a divider depending on authentication. bind only sets content, and the three public
 * listener fields reach their views only when applyClickListeners runs, so it must be called after
 * they are assigned and again after any change.
 */
package app.lending.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.SkeletonItemBinding
import app.image.GlideImageLoader

class LoanIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SkeletonItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Attached to actionButton; thumbnailClickListener goes to iconImage and signInClickListener
     * to captionText.
     */
    var findLoanClickListener: View.OnClickListener? = null
    var thumbnailClickListener: View.OnClickListener? = null
    var signInClickListener: View.OnClickListener? = null

    fun bind(model: Model) {
        binding.subtitleText.text = model.title
        binding.titleText.text = model.subtitle
        // A null URL skips loading and clears the previous thumbnail.
        model.thumbnailImageUrl?.let {
            GlideImageLoader.loadImage(binding.iconImage, it, null)
        }
        if (model.thumbnailImageUrl == null) GlideImageLoader.clear(binding.iconImage)
        // Exactly one of contentLayout and dividerView is visible: signed-in users see the
        // divider, others see the sign-in content.
        binding.contentLayout.visibility = if (model.isAuthenticated) View.GONE else View.VISIBLE
        binding.dividerView.visibility = if (model.isAuthenticated) View.VISIBLE else View.GONE
    }

    // Listeners are not attached automatically; call this after setting them.
    fun applyClickListeners() {
        // A null field removes that view's click listener.
        binding.iconImage.setOnClickListener(thumbnailClickListener)
        binding.actionButton.setOnClickListener(findLoanClickListener)
        binding.captionText.setOnClickListener(signInClickListener)
    }

    data class Model(
        val title: String,
        val subtitle: String,
        val isAuthenticated: Boolean,
        val thumbnailImageUrl: String?
    )
}
