/*
 * Wraps a shimmer placeholder layout whose inner container receives any layout resource passed in
 * a model. Each setModel adds another inflated layout without removing earlier ones, so clear must
 * run before rebinding to avoid stacking.
 */
package app.borrower.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.kiva.ui.R

class ShimmerPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * This must stay above the shimmerContainer property, since Kotlin runs initializers in
     * declaration order and findViewById needs the inflated layout.
     */
    init {
        inflate(context, R.layout.shimmer_placeholder, this)
    }
    private val shimmerContainer = findViewById<FrameLayout>(R.id.shimmerContainerView)

    fun setModel(model: ShimmerPlaceholderModel) {
        val view = LayoutInflater.from(context).inflate(model.layoutResource, shimmerContainer)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun clear() {
        shimmerContainer.removeAllViews()
    }

    data class ShimmerPlaceholderModel(
        @LayoutRes val layoutResource: Int
    )
}
