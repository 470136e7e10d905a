/*
 * Shows an optional category label inflated into this frame. A null name hides the label.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.CategoryDividerBinding

class CategoryDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = CategoryDividerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(model: Model) {
        // The text is still reset to an empty string when hidden, so a recycled view never keeps
        // an earlier name.
        binding.categoryDividerName.isVisible = model.name != null
        binding.categoryDividerName.text = model.name ?: ""
    }

    data class Model(
        val name: String?
    )
}
