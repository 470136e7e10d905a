/*
 * Shows a listing card with a title, an optional image and a divider. bind fills the inflated
 * views from a Model: it loads or clears the image through GlideImageLoader, then shortens the
 * title with ellipsize once the label has a measured width, using a one-shot layout listener if
 * the label has not been laid out yet. Click handling is separate: clickListener is only stored,
 * and attachClickListener or detachClickListener puts it on the root view or takes it off.
 */
package app.zenmerel.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.binding2.ConstraintCardBinding
import app.image.GlideImageLoader
import extensions.ellipsize

class ListingCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  /**
   * Passing this with attachToRoot true adds the inflated card layout as this FrameLayout's child.
   */
  private val binding = ConstraintCardBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Setting this field does nothing by itself; it reaches the view only when attachClickListener
   * runs afterwards.
   */
  var clickListener: View.OnClickListener? = null

  fun bind(model: Model) {
    // The full title is set first so the label shows text even while ellipsizing waits for layout.
    binding.labelText.text = model.title
    model.imageUrl?.let {
      GlideImageLoader.loadCenterCrop(binding.iconImage, it)
    }
    // Without a URL, the image view is cleared through the loader instead of being left unchanged.
    if (model.imageUrl == null) GlideImageLoader.clear(binding.iconImage)
    // Ellipsizing needs the measured width, so wait for layout if it hasn't happened yet
    if (ViewCompat.isLaidOut(binding.labelText) && !binding.labelText.isLayoutRequested) {
      binding.labelText.text = binding.labelText.ellipsize(model.title)
    } else {
      binding.labelText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
          // Removing itself makes the listener run on the first layout pass only.
          v.removeOnLayoutChangeListener(this)
          binding.labelText.text = binding.labelText.ellipsize(model.title)
        }
      })
    }
    binding.dividerView.isVisible = model.showDivider
  }

  /**
   * id is private and unused here, but as a data class property it still counts in equals and
   * hashCode.
   */
  data class Model(
    private val id: String,
    val title: CharSequence,
    val imageUrl: String?,
    val showDivider: Boolean,
  )

  /**
   * The clickListener field is kept, so attachClickListener can restore the same listener later.
   */
  fun detachClickListener() {
    binding.rootView.setOnClickListener(null)
  }

  fun attachClickListener() {
    binding.rootView.setOnClickListener(clickListener)
  }
}
