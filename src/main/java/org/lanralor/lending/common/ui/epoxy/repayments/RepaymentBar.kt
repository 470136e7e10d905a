/*
 * FrameLayout that inflates the repayment_bar layout into itself when built, so it can be created
 * from XML or from code.
 */
package org.lanralor.lending.common.ui.epoxy.repayments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.R

class RepaymentBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    init {
        inflate(context, R.layout.repayment_bar, this)
    }
}
