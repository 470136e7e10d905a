/*
 * A frame layout that inflates a button row into itself and passes taps on its action button to a
 * listener the caller sets.
 */
package app.lending.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ButtonRowBinding

class FindLoanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ButtonRowBinding
        .inflate(LayoutInflater.from(context), this, true)

    var findLoanClickListener: OnClickListener? = null

    /**
     * The listener is copied when this runs, so set findLoanClickListener first and call this
     * again after any later change.
     */
    fun bindClickListener() {
        binding.actionButton.setOnClickListener(findLoanClickListener)
    }
}
