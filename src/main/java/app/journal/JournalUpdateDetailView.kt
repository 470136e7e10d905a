/*
 * Shows an update's HTML body and an optional tappable more-details label from a
 * LinearPairBinding; bind sets the content and attachNavigateListener wires taps separately.
 */
package app.journal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding2.LinearPairBinding
import app.util.setHtmlText

class JournalUpdateDetailView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding: LinearPairBinding =
    LinearPairBinding.inflate(LayoutInflater.from(context), this, true)

  data class DetailModel(
    val body: String?,
    val name: String?,
    val moreDetailsText: String,
    val showNavigateButton: Boolean
  )

  fun bind(model: DetailModel) {
    // A null body leaves the earlier text in place, and the next line hides the view instead.
    model.body?.let { binding.titleText.setHtmlText(it) }
    binding.titleText.isVisible = model.body != null
    binding.subtitleText.isVisible = model.showNavigateButton
    binding.subtitleText.text = model.moreDetailsText
  }

  var navigateListener: View.OnClickListener? = null

  fun attachNavigateListener() {
    // Passes the listener's current value, so navigateListener must be assigned first; reassigning
    // it later has no effect until this is called again.
    binding.subtitleText.setOnClickListener(navigateListener)
  }
}
