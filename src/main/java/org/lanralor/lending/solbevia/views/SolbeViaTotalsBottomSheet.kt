/*
 * Hosts the basket totals view together with a done button, passes the model through to the totals
 * view and disables the button while totals load. The layout is inflated in init before the lazy
 * child lookups are first used there. The listener is handed to the totals view directly, while
 * done clicks reach it through a weak reference.
 */
package org.lanralor.lending.solbevia.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import solbevia.R
import java.lang.ref.WeakReference
import org.lanralor.lending.common.ui.BasketTotalsView

/**
 * Shows the basket totals together with a done button.
 */
class SolbeViaTotalsBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy lookups resolve on first access, which has to come after the inflate in init, or
     * findViewById would find no child.
     */
    private val totalsView: BasketTotalsView by lazy { findViewById(R.id.totalsView) }
    private val doneButton: MaterialButton by lazy { findViewById(R.id.doneButton) }

    private var listenerRef: WeakReference<TotalsBottomSheetListener>? = null

    var model: BasketTotalsView.BasketTotalsModel? = null
        set(value) {
            // An equal model is skipped, so the same data is not pushed to the totals view again.
            if (value != field) {
                field = value
                applyModel(value)
            }
        }

    init {
        inflate(context, R.layout.solbeViaTotalsBottomSheet, this)

        doneButton.setOnClickListener(this::onDoneClicked)
    }

    private fun applyModel(totalsModel: BasketTotalsView.BasketTotalsModel?) {
        if (totalsModel == null) {
            return
        }

        totalsView.model = totalsModel
        doneButton.isEnabled = !totalsModel.isLoading
    }

    fun setListener(totalsBottomSheetListener: TotalsBottomSheetListener) {
        listenerRef = WeakReference(totalsBottomSheetListener)
        // The totals view gets the listener object itself for its own callbacks; only this class's
        // done callback goes through the weak reference.
        totalsView.setListener(totalsBottomSheetListener)
    }

    private fun onDoneClicked(v: View) {
        // If no listener was set, or it has been collected, the click does nothing.
        listenerRef?.get()?.onDone()
    }

    interface TotalsBottomSheetListener : BasketTotalsView.BasketTotalsListener {
        fun onDone()
    }
}
