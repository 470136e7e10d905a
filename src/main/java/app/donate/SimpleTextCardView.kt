/*
 * Inflates a single-text layout into this FrameLayout and shows the string from SimpleTextModel,
 * replacing it on each bind.
 */
package app.donate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SingleTextBinding

class SimpleTextCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle){

  private val binding: SingleTextBinding

  init{
    val layoutInflater = LayoutInflater.from(context)
    // Passing true attaches the inflated layout as a child of this view, so no addView call is
    // needed.
    binding = SingleTextBinding.inflate(layoutInflater, this, true)
  }

  fun bind(model: SimpleTextModel) {
    binding.textView.text = model.text
  }

  data class SimpleTextModel(val text: String)
}
