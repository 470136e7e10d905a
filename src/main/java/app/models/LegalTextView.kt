/*
 * Hosts one inflated text view and sets its text from a legal string, with no click handling.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SingleTextBinding

class LegalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLegalText(legalText: String) {
        binding.textView.text = legalText
    }
}
