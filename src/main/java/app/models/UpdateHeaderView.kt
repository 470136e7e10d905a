/*
 * Shows an update header with a title from a string resource and a button that forwards clicks to
 * callback. The button is visible only when showAll is set. reset clears the text and the button's
 * listener, and bind sets both again.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.UpdateHeaderBinding

class UpdateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = UpdateHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read when the button is clicked, so it can be set or replaced after bind.
     */
    var callback: (() -> Unit)? = null

    fun reset() {
        binding.updateHeaderText.text = ""
        binding.updateHeaderButton.setOnClickListener(null)
    }

    fun bind(model: UpdateHeaderModel) {
        binding.updateHeaderButton.visibility =
            if (model.showAll) View.VISIBLE else View.GONE
        binding.updateHeaderText.setText(model.title)
        // The handler calls onUpdateClicked, so with a null callback a click does nothing.
        binding.updateHeaderButton.setOnClickListener { onUpdateClicked() }
    }

    private fun onUpdateClicked() {
        callback?.invoke()
    }

    data class UpdateHeaderModel(
        val title: Int,
        val showAll: Boolean
    )
}
