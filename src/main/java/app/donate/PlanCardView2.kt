/*
 * Inflates an expanded card layout into this FrameLayout and fills it from a PlanCardModel: an
 * icon loaded by URL, three text fields and up to three bullet rows. Two scrim containers around
 * the scroll view are re-evaluated on every scroll change and once when layout is complete, so
 * each shows only while content remains hidden in its direction. bind can be called again to
 * refill the same views.
 */
package app.donate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.binding.ExpandedCardBinding
import app.image.GlideImageLoader

class PlanCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  private val binding: ExpandedCardBinding

  init {
    val layoutInflater = LayoutInflater.from(context)
    binding = ExpandedCardBinding.inflate(layoutInflater, this, true)

    binding.scrollView.apply {
      setOnScrollChangeListener { view, _, _, _, _ ->
        updateScrims(view)
      }
      
      // canScrollVertically depends on measured content, so the check runs now only if layout is
      // already complete; otherwise it waits for the next layout pass.
      if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
               updateScrims(this)
             } else {
               addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                 override fun onLayoutChange(
                   v: View,
                   left: Int,
                   top: Int,
                   right: Int,
                   bottom: Int,
                   oldLeft: Int,
                   oldTop: Int,
                   oldRight: Int,
                   oldBottom: Int
                 ) {
                   // Removing the listener first makes this initial check run once; later updates
                   // come from the scroll listener.
                   v.removeOnLayoutChangeListener(this)
                   updateScrims(v)
                 }
               })
             }
    }
  }

  // Shows each scrim only while the scroll view can still scroll in that direction
  private fun updateScrims(view: View) {
    // Direction -1 checks upward, so leftContainer shows only when content lies above the visible
    // area.
    binding.leftContainer.visibility = when (view.canScrollVertically(-1)) {
      false -> GONE
      true -> VISIBLE
    }
    // Direction 1 checks downward, so rightContainer shows only when content lies below.
    binding.rightContainer.visibility = when (view.canScrollVertically(1)) {
      true -> VISIBLE
      false -> GONE
    }
  }

  /**
   * List order maps bullet index to view: 0 to titleText, 1 to detailText, 2 to subtitleText.
   */
  private val bulletViews by lazy(LazyThreadSafetyMode.NONE) {
    listOf(binding.titleText, binding.detailText, binding.subtitleText)
  }

  fun bind(model: PlanCardModel) {
    val imageLoader = GlideImageLoader
    imageLoader.loadImage(binding.icon, model.imageUrl)
    binding.valueText.text = model.header
    binding.footerText.text = model.subheader
    binding.label.text = model.description
    // Example: bullets ["a", "b"] give titleText "a" and detailText "b", while subtitleText gets
    // null and is hidden; bullets past the third are ignored.
    bulletViews.forEachIndexed { i, view ->
      val bulletText = model.bullets.getOrNull(i)
      view.text = bulletText
      view.isVisible = bulletText != null
    }
  }

  data class PlanCardModel(
    val imageUrl: String,
    val header: String,
    val subheader: String,
    val description: CharSequence,
    val bullets: List<String>
  )
}
