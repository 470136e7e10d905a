/*
 * Binds a title and an optional alternate text appearance to an inflated text view. It also keeps
 * a click listener that the caller attaches or removes explicitly.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.StyledTextBinding

class StyledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = StyledTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: TextModel) {
        binding.textView.apply {
            text = model.title
            // A null appearance leaves whatever style the view already has, including one from an
            // earlier bind, since nothing resets it.
            if (model.altTextAppearance != null) {
                setTextAppearance(model.altTextAppearance)
            }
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
     * altTextAppearance is a style resource id for setTextAppearance; null means keep the current
     * style.
     */
    data class TextModel(
        val title: String,
        val altTextAppearance: Int? = null
    )
}
