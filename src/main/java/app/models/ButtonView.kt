/*
 * Draws a ButtonModel onto an inflated button. In one pass, bind sets the text, enabled state,
 * progress indicator, dimming, width mode and horizontal padding. Click handling is kept in
 * clickListener and reaches the button only through applyClickListener, while clearClickListener
 * detaches it without forgetting it.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ButtonBinding
import app.kiva.ui.DimenResources
import kotlin.math.roundToInt

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: ButtonModel) {
        binding.button.apply {
            text = model.title
            // A loading button is never clickable, even when the model says enabled.
            isEnabled = model.isEnabled && !model.isLoading
            binding.materialButtonProgress.isVisible = model.isLoading
            // Disabled or loading dims to 0.75; only enabled and not loading gives full opacity.
            this.alpha = if (model.isLoading || !model.isEnabled) 0.75F else 1.0F
            // Changes the button's existing layout params in place, so the button must already
            // have params from inflation.
            this.layoutParams.width =
                if (model.wrapContentWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Padding falls back to 0 when padHorizontally is false, so a view bound again does not
        // keep padding from an earlier model; top and bottom padding are kept.
        var horizontalPadding = 0
        if (model.padHorizontally) {
            horizontalPadding =
                context.resources.getDimension(DimenResources.buttonPaddingHorizontal).roundToInt()
        }
        binding.button.setPadding(
            horizontalPadding, binding.button.paddingTop,
            horizontalPadding, binding.button.paddingBottom
        )
    }

    var clickListener: View.OnClickListener? = null

    fun clearClickListener() {
        binding.button.setOnClickListener(null)
    }

    fun applyClickListener() {
        binding.button.setOnClickListener(clickListener)
    }

    /**
     * The defaults describe an enabled, idle, full-width button without extra horizontal padding.
     */
    data class ButtonModel(
        val title: String,
        val isEnabled: Boolean = true,
        val isLoading: Boolean = false,
        val wrapContentWidth: Boolean = false,
        val padHorizontally: Boolean = false
    )
}
