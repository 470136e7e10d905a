/*
 * Shows a title, a description and a progress bar for a search with no results. Each part is
 * hidden when the bound Model leaves it empty or switches it off.
 */
package app.search3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.binding.ProgressRowBinding

class SearchNoResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    data class Model(
        val title: String,
        val description: String,
        val showHalo: Boolean,
    )

    private val binding = ProgressRowBinding.inflate(LayoutInflater.from(context), this, true)

    private val titleTv: TextView get() = binding.title
    private val descriptionTv: TextView get() = binding.subtitle
    private val progressBar: ProgressBar get() = binding.progressBar

    fun bind(model: Model) {
        // An empty title or description is hidden with GONE rather than shown blank, so it takes
        // no space in the layout.
        titleTv.visibility = if (model.title.isNotEmpty()) View.VISIBLE else View.GONE
        titleTv.text = model.title
        descriptionTv.visibility = if (model.description.isNotEmpty()) View.VISIBLE else View.GONE
        descriptionTv.text = model.description
        // showHalo controls only the progress bar.
        progressBar.visibility = if (model.showHalo) View.VISIBLE else View.GONE
    }
}
