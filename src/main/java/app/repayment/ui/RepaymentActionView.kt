package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ButtonImageTextBinding

/**
 * A view with an action button, whose click listener
 * can be cleared and restored with [clearClickListener] and
 * [restoreClickListener].
 */
class RepaymentActionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    private val binding = ButtonImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The click listener for the action button of this [RepaymentActionView].
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Clearing keeps clickListener, so restoreClickListener can reattach it later.
     */
    fun clearClickListener() {
        binding.actionButton.setOnClickListener(null)
    }

    /**
     * Assigning clickListener alone attaches nothing; this applies whatever it currently holds.
     */
    fun restoreClickListener() {
        binding.actionButton.setOnClickListener(clickListener)
    }

}
