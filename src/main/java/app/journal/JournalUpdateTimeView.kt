/*
 * Shows a time string with an optional title in a two-text layout inflated from TextPairBinding.
 */
package app.journal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding2.TextPairBinding

class JournalUpdateTimeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val binding: TextPairBinding =
    TextPairBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * title is nullable and also drives visibility in bind; time is required and always written.
   */
  data class TimeModel(
    val title: String?,
    val time: String
  )

  fun bind(model: TimeModel) {
    binding.subtitleText.text = model.title
    binding.titleText.isVisible = model.title != null
    binding.titleText.text = model.time
  }
}
