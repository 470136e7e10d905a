/*
 * Fills a shimmer layout with plain grey bars. setModel appends number bars, each full width and
 * height dp tall, with spacing applied as margins. The defaults give one 20 dp bar with 20 dp on
 * each side. Bars accumulate across calls until clear removes them all.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.kiva.ui.R
import app.util.dpToPxInt
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerSpacingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyle) {
    /**
     * This runs before the content property so that shimmerViewContent exists when findViewById
     * looks it up.
     */
    init {
        inflate(context, R.layout.shimmer_spacing, this)
    }
    private val content = findViewById<LinearLayout>(R.id.shimmerViewContent)

    fun setModel(model: ShimmerSpacingModel) {
        repeat(model.number) {
            content.addView(
                View(context).apply {
                    // Each bar gets a fresh generated id, so ids never clash among the added bars.
                    id = generateViewId()
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        model.height.dpToPxInt(context)
                    ).apply {
                        // For example, with a height of 20, each bar is 20 dp converted to pixels,
                        // and every non-null side of spacing sets that margin.
                        applySpacing(context, model.spacing)
                    }
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_shimmer_background))
                }
            )
        }
    }

    fun clear() {
        content.removeAllViews()
    }

    data class ShimmerSpacingModel(
        val height: Int = 20,
        val spacing: Spacing = Spacing(20, 20, 20, 20),
        val number: Int = 1
    )
}
