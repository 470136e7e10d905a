/*
 * Shows one campaign image inside a card. bind loads the model's url through GlideImageLoader and
 * sets the model's description as the image's content description. loadImage clears the image
 * instead of loading one, and ignores any exception from clearing.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.GlideImageLoader
import binding.CardImageBinding
import com.google.android.material.card.MaterialCardView

class CampaignView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding = CardImageBinding.inflate(LayoutInflater.from(context), this, true)
  private val cardView: MaterialCardView get() = binding.card
  private val imageView: ImageView get() = binding.image

  var listener: View.OnClickListener? = null

  fun bind(model: CampaignModel) {
    GlideImageLoader.loadImage(imageView, model.url)
    imageView.contentDescription = model.description
  }

  fun attachClickListener() {
    // Copies whatever listener holds at call time, so listener must be set first; later changes to
    // listener are not picked up until this runs again.
    cardView.setOnClickListener(listener)
  }

  fun loadImage() {
    try {
      GlideImageLoader.clear(imageView)
    } catch (e: Exception) {
      // Failures while clearing the image are ignored
    }
  }

  data class CampaignModel(
    val url: String,
    val description: String?
  )
}
