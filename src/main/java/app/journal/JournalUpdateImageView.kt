/*
 * Renders one update image by handing its URL to GlideImageLoader each time bind is called.
 */
package app.journal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ImageViewBinding
import app.image.GlideImageLoader

class JournalUpdateImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding: ImageViewBinding =
    ImageViewBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * The URL is non-null here, unlike the nullable imageUrl in JournalUpdateModel.Model.
   */
  data class ImageModel(val imageUrl: String)

  fun bind(model: ImageModel) {
    GlideImageLoader.loadImage(binding.imageView, model.imageUrl)
  }
}
