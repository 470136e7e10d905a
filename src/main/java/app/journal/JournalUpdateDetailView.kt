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

  data class Model(
    val body: String?,
    val name: String?,
    val moreDetailsText: String,
    val showNavigateButton: Boolean
  )

  fun bind(model: Model) {
    // Text is set only for a non-null body; the old text stays in the view, which is then hidden.
    model.body?.let { binding.journalUpdateDetailBody.setHtmlText(it) }
    binding.journalUpdateDetailBody.isVisible = model.body != null
    binding.journalUpdateDetailButton.isVisible = model.showNavigateButton
    binding.journalUpdateDetailButton.text = model.moreDetailsText
  }

  var navigateListener: View.OnClickListener? = null

  /**
   * The listener is read at call time, so assigning navigateListener later has no effect until
   * this runs again.
   */
  fun attachNavigateListener() {
    binding.journalUpdateDetailButton.setOnClickListener(navigateListener)
  }
}
