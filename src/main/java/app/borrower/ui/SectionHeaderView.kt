/*
 * A custom header view inflates a layout holding a title, a description, a view-all button and a
 * continue-reading button into itself, then fills them from a Model in bind. The description is
 * first shown with unlimited lines, so its real line count can be checked against model.maxLines
 * just before drawing. The view-all click handler is wired only by attachViewAllListener, so
 * viewAllListener must be set before that call.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import ui.R

class SectionHeaderView : FrameLayout {

    /**
     * These lookups run on first access, which comes after the constructor has inflated the layout
     * into this view.
     */
    private val headerTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.header_title) }
    private val headerDescription by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.header_description) }
    private val viewAllButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.view_all_button) }
    private val continueReadingButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.continue_reading_button) }
    var viewAllListener: OnClickListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null

    ) : super(context, attrs) {
        inflate(context, R.layout.section_header,this)
    }

    fun bind(model: Model?) {
        // A null model leaves whatever an earlier bind showed.
        if (model == null) return
        with(headerDescription) {
            visibility = if (model.showDescription) VISIBLE else GONE
        }

        with(continueReadingButton) {
            visibility = if (model.showDescription) VISIBLE else GONE
        }

        with(viewAllButton){
            visibility = if (model.showViewAll) VISIBLE else GONE
        }
        headerTitle.text = model.title
        // Without this reset, a limit from an earlier bind would cap lineCount: a limit of 3 left
        // over would make a new 5-line text report 3 lines and never collapse.
        headerDescription.maxLines = Integer.MAX_VALUE
        headerDescription.text = model.description
        // Once laid out, collapse a long description and let the button expand it again
        if (model.showDescription)headerDescription.doOnPreDraw {
            val maxLines = model.maxLines
            // With maxLines 3, a 5-line text is cut to 3 and keeps the button, while a 2-line text
            // hides it.
            if (headerDescription.lineCount > maxLines) {
                headerDescription.maxLines = maxLines
                continueReadingButton.setOnClickListener {
                    continueReadingButton.visibility = GONE
                    headerDescription.maxLines = Integer.MAX_VALUE
                    // The button expands the text only once, then drops its handler.
                    continueReadingButton.setOnClickListener(null)
                }
            } else {
                continueReadingButton.visibility = GONE
            }
        }
    }

    /**
     * The listener is read now, so a later change to viewAllListener takes effect only after
     * another call.
     */
    fun attachViewAllListener() {
        viewAllButton.setOnClickListener(viewAllListener)
    }

    data class Model(
        val title: String,
        val description: String,
        val maxLines: Int,
        val showDescription: Boolean,
        val showViewAll: Boolean
    )
}
