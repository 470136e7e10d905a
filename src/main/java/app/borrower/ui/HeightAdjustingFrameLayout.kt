/*
 * Sets this layout's height from a model, in pixels or from a dimension resource. px wins when
 * both are given, e.g. px = 40 overrides dimenRes, and when neither is given the height is left
 * unchanged.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HeightAdjustingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun setModel(model: HeightModel) {
        val requestedHeight = model.px ?: model.dimenRes?.let { resources.getDimensionPixelSize(it) }
        if (requestedHeight != null) {
            // Reads the existing layoutParams, so the view must already have them, and reassigns
            // them so the new height takes effect.
            layoutParams = layoutParams.apply {
                height = requestedHeight
            }
        }
    }

    data class HeightModel(
        val dimenRes: Int? = null,
        val px: Int? = null
    )
}
