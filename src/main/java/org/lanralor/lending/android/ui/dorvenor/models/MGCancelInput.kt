/*
 * Wraps an inflated text input in a FrameLayout and configures it from a Model. The model's
 * character limit drives both the visible counter and a hard length filter. Every edit is
 * forwarded to textChangeListener as the whole current string. Assigning model is what applies the
 * configuration.
 */
package org.lanralor.lending.android.ui.dorvenor.models

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TextInputBinding

class MGCancelInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot set to true, so the input views become children of this
     * FrameLayout as soon as it is constructed.
     */
    private val binding = TextInputBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var textChangeListener: TextChangeListener? = null

    /**
     * Rebinds only when the new value differs by data-class equality, so assigning an equal Model
     * does nothing; setting null leaves the previous limit, hint and watcher in place.
     */
    var model: Model? = null
        set(value) {
            if (field != value) {
                field = value
                value?.let { bindModel(it) }
            }
        }

    /**
     * Holds the watcher added by the last bind so that the next bind can remove it.
     */
    private var textWatcher: TextWatcher? = null

    private fun bindModel(model: Model) {
        binding.inputLayout.run {
            counterMaxLength = model.characterLimit
        }
        binding.input.run {
            // Replaces any existing filters, and the counter uses the same limit; a limit of 200
            // truncates a 250-character paste to 200.
            filters = arrayOf(InputFilter.LengthFilter(model.characterLimit))
            hint = model.placeholder

            // Removing the old watcher first keeps one callback per edit; otherwise each rebind
            // would add another watcher and the listener would fire once per bind.
            textWatcher?.let { removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The listener is read at each edit, so it can be set before or after the
                    // model; the full text is sent, not just the changed span.
                    textChangeListener?.onTextEntered(binding.input.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(watcher)
            textWatcher = watcher
        }
    }

    data class Model(
        val placeholder: String,
        val characterLimit: Int
    )

    interface TextChangeListener {
        fun onTextEntered(text: String)
    }
}
