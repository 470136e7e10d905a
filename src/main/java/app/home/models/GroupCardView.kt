/*
 * Renders a Model into the card's views and attaches one shared click listener to both the card
 * root and its action button. Callers set clickListener first and then call applyClickListener;
 * clearClickListeners detaches the listener from both views.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.image.GlideImageLoader
import app.util.nullIfBlank
import binding.LoanDetailsBinding

class GroupCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {
    val binding = LoanDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only applyClickListener reads this, so assigning it does not change views that are already
     * wired.
     */
    var clickListener: View.OnClickListener? = null

    data class Model(
        val title: String,
        val description: String,
        val buttonText: String,
        val imageUrl: String?,
    )

    fun bind(model: Model) {
        /**
         * The Model's title goes into the footer view, and its description goes into the title
         * view.
         */
        binding.footer.text = model.title
        binding.title.text = model.description
        binding.actionButton.text = model.buttonText

        /**
         * The image load is skipped when imageUrl is null, or when nullIfBlank gives null.
         */
        model.imageUrl?.nullIfBlank()?.let { url ->
            GlideImageLoader.loadNoCrossFade(binding.imageOne, url)
        }
    }

    fun clearClickListeners() {
        binding.root.setOnClickListener(null)
        binding.actionButton.setOnClickListener(null)
    }

    fun applyClickListener() {
        binding.root.setOnClickListener(clickListener)
        binding.actionButton.setOnClickListener(clickListener)
    }
}
