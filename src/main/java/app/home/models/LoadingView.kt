/*
 * A frame layout that inflates view_loading into itself when it is built and adds no behaviour of
 * its own.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.explore.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_loading, this)
    }
}
