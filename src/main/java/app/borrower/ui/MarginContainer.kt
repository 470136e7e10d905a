/*
 * A FrameLayout that inflates its binding as its own child. applyMargins converts the model's dp
 * margins to pixels and writes them to the inner container's layout params. Set model before
 * calling applyMargins: nothing happens while model is null or the params are not
 * MarginLayoutParams.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.MarginContainerBinding
import app.util.dpToPxInt
import app.util.ifBothNonNull

internal class MarginContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var model: Model? = null
    private val binding = MarginContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun applyMargins() {
        val lp = binding.container.layoutParams as? ViewGroup.MarginLayoutParams

        ifBothNonNull(model, lp) { _model, _lp ->
            _lp.setMargins(
                _model.marginStart.dpToPxInt(context),
                _model.marginTop.dpToPxInt(context),
                _model.marginEnd.dpToPxInt(context),
                _model.marginBottom.dpToPxInt(context)
            )
            // Assigning layoutParams again makes the view request a new layout; editing the params
            // object in place does not.
            binding.container.layoutParams = _lp
        }
    }

    data class Model(
        val marginStart: Int = 0,
        val marginEnd: Int = 0,
        val marginTop: Int = 0,
        val marginBottom: Int = 0
    )
}
