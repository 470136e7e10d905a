/*
 * Wraps an inflated action button in a FrameLayout and keeps a click listener that reaches the
 * button only when the caller applies it.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ActionButtonBinding

class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ActionButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigning this alone changes nothing, because only applyClickListener passes it to the
     * button.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Detaches the handler but keeps clickListener, so a later applyClickListener restores it.
     */
    fun clearClickListener() {
        binding.button.setOnClickListener(null)
    }

    fun applyClickListener() {
        binding.button.setOnClickListener(clickListener)
    }
}
