/*
 * Shows a card with a header, a description and a center-cropped image loaded from a URL, plus an
 * action button. The button's listener is stored in clickListener but reaches the button only when
 * applyClickListener runs; assigning the field alone changes nothing on screen.
 */
package app.donate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.IconRowBinding
import app.image.GlideImageLoader

class SuccessCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding: IconRowBinding

  var clickListener: View.OnClickListener? = null

  init {
    val layoutInflater = LayoutInflater.from(context)
    binding = IconRowBinding.inflate(layoutInflater, this, true)
  }

  fun bind(model: SuccessCardModel) {
    binding.subtitleText.text = model.header
    binding.captionText.text = model.description
    val imageLoader = GlideImageLoader
    imageLoader.loadCenterCrop(binding.startIcon, model.image)
  }

  /**
   * Detaches the listener from the button but leaves clickListener set, so applyClickListener can
   * restore it.
   */
  fun clearClickListener() {
    binding.actionButton.setOnClickListener(null)
  }

  /**
   * Reads clickListener at call time; assigning a new listener later needs another call.
   */
  fun applyClickListener() {
    binding.actionButton.setOnClickListener(clickListener)
  }

  data class SuccessCardModel(
    val header: CharSequence,
    val image: String,
    val description: String,
  )
}
