/*
 * Shows a title on a text view whose background is filled from a color resource. It also keeps a
 * click listener that is attached to or removed from the text view on request.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ColoredTitleBinding

class ColoredTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ColoredTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: ColoredTitleModel) {
        binding.textView.apply {
            text = model.title
            // Inside apply, a bare context would be the text view's, so the outer view's context
            // is named explicitly.
            setBackgroundColor(this@ColoredTitleView.context.getColor(model.backgroundColorRes))
        }
    }

    var clickListener: View.OnClickListener? = null

    fun clearClickListener() {
        binding.textView.setOnClickListener(null)
    }

    fun applyClickListener() {
        binding.textView.setOnClickListener(clickListener)
    }

    /**
     * backgroundColorRes must be a color resource id, not a color value, because bind resolves it
     * through getColor.
     */
    data class ColoredTitleModel(
        val title: String,
        val backgroundColorRes: Int
    )
}
