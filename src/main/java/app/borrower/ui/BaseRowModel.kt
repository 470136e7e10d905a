/*
 * Base row model whose holder binds a background view and whose layout id is chosen from
 * defaultSpanCount.
 */
package app.borrower.ui

import android.view.View
import androidx.annotation.LayoutRes
import app.R
import com.airbnb.epoxy.j0_2
import com.airbnb.epoxy.x_2

abstract class BaseRowModel : x_2<BaseRowModel.Holder>() {
    @JvmField
    var spanCount = 0
    @JvmField
    var defaultSpanCount = 0

    @LayoutRes
    override fun L0(): Int {
        // Zero selects base_row; any other value is itself returned as the layout resource.
        return if (defaultSpanCount == 0) {
            R.layout.base_row
        } else {
            defaultSpanCount
        }
    }

    class Holder : j0_2() {
        val background: View by c(R.id.background)
    }

    override fun H0(holder: Holder) {
    }
}
