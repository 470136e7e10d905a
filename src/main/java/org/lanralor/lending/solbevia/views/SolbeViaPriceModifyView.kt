/*
 * A stepper that lets the user raise or lower a price by a fixed increment, within limits taken
 * from the model, and reports the chosen price to a listener after a short pause. The displayed
 * price lives in priceView's tag: the model sets it, and each click updates it. Each accepted
 * click schedules a delayed task, and a shared counter makes older pending tasks do nothing, so
 * only the last change in a burst is reported. The model setter resets the display and the button
 * states and disables both buttons while loading.
 */
package org.lanralor.lending.solbevia.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import databinding.EditBasketPriceModifyBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.util.formatCurrencyNoDecimals

class SolbeViaPriceModifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    var model: Model? = null
        set(value) {
            // Equal models are ignored under data class equality, so reassigning an unchanged
            // model does not overwrite a price the user has stepped to but not yet reported.
            if (value != field) {
                field = value
                applyModel(value)
            }
        }

    private val binding = EditBasketPriceModifyBinding.inflate(LayoutInflater.from(context), this, true)

    private val editPriceIncrement get() = binding.solbeViaModifyPriceIncrement
    private val editPriceDecrement get() = binding.solbeViaModifyPriceDecrement
    private val priceView get() = binding.solbeViaModifyPriceView

    /**
     * Held weakly so the view does not keep the listener alive; once it is collected,
     * notifications are dropped.
     */
    private var listenerRef: WeakReference<PriceChangeListener>? = null
    /**
     * Bumped for every scheduled or cancelled change; PriceChangeTask compares its captured id
     * with this to tell whether it is still the latest.
     */
    private var taskId = 0

    init {
        // The price view's tag holds the currently displayed price.
        priceView.tag = BigDecimal.ZERO

        editPriceIncrement.setOnClickListener(this::onIncrementClicked)
        editPriceDecrement.setOnClickListener(this::onDecrementClicked)
    }

    fun setListener(listener: PriceChangeListener?) {
        listenerRef = if (listener != null) {
            WeakReference(listener)
        } else {
            null
        }
    }

    private fun onIncrementClicked(v: View) {
        val button = v as MaterialButton
        button.isChecked = false

        model?.let(this::incrementPrice)
    }

    private fun onDecrementClicked(v: View) {
        val button = v as MaterialButton
        button.isChecked = false

        model?.let(this::decrementPrice)
    }

    private fun disableButtons() {
        editPriceIncrement.isEnabled = false
        editPriceDecrement.isEnabled = false
    }

    private fun enableButtons() {
        editPriceIncrement.isEnabled = true
        editPriceDecrement.isEnabled = true
    }

    private fun decrementPrice(model: Model) {
        val currentPrice = priceView.tag as BigDecimal
        val newPrice = currentPrice.subtract(model.priceIncrement)

        // Only strictly positive results are accepted: current 10 with increment 5 gives 5, which
        // is shown; current 5 gives 0, and the click is ignored.
        if (newPrice.toDouble() > 0.0) {
            priceView.tag = newPrice
            priceView.text = newPrice.formatCurrencyNoDecimals()
            scheduleListenerNotify(model, newPrice)
        }
    }

    private fun incrementPrice(model: Model) {
        val currentPrice = priceView.tag as BigDecimal
        val newPrice = currentPrice.add(model.priceIncrement)

        // The maximum is inclusive: current 90, increment 10 and max 100 allow 100, while current
        // 100 would give 110 and is rejected. Button enablement is not rechecked here, only in
        // applyModel.
        if (newPrice <= model.maxPrice) {
            priceView.tag = newPrice
            priceView.text = newPrice.formatCurrencyNoDecimals()
            scheduleListenerNotify(model, newPrice)
        }
    }

    private fun applyModel(model: Model?) {
        if (model == null) {
            return
        }

        // A requested price, when present, wins over the current one, so the display keeps the
        // pending value while the model reports loading.
        val price = model.requestedPrice ?: model.currentPrice

        priceView.tag = price
        priceView.text = price.formatCurrencyNoDecimals()

        setLoadingState(model.isLoading)

        // These lines narrow what setLoadingState just set: increment needs room below maxPrice,
        // and decrement needs the price above one increment so the result stays positive.
        editPriceIncrement.isEnabled = !model.isLoading && (model.maxPrice > price)
        editPriceDecrement.isEnabled = !model.isLoading && (price > model.priceIncrement)
    }

    private fun scheduleListenerNotify(model: Model, price: BigDecimal) {
        // Stepping back to the model's current price bumps the counter without posting, which
        // cancels any pending task so that no change is reported.
        if (price == model.currentPrice) {
            taskId++
            return
        }

        // Only the most recently scheduled change reaches the listener.
        val nextTaskId = ++taskId

        // Debounce of 500 ms: three quick clicks post three tasks, but only the third one's id
        // still matches taskId when it runs.
        postDelayed(PriceChangeTask(nextTaskId, this, model, price), 500)
    }

    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            disableButtons()
        } else {
            enableButtons()
        }
    }

    private class PriceChangeTask(
        private val taskId: Int,
        private val view: SolbeViaPriceModifyView,
        private val model: Model,
        private val price: BigDecimal,
    ) : Runnable {

        override fun run() {
            // Stale tasks, and tasks that run while the view is not attached to a window, skip the
            // notification.
            if (taskId != view.taskId || !view.isAttachedToWindow) {
                return
            }

            view.listenerRef?.get()?.onPriceChanged(model.id, price)
        }
    }

    data class Model(
        val id: Int,
        val priceIncrement: BigDecimal,
        val currentPrice: BigDecimal,
        val maxPrice: BigDecimal,
        val requestedPrice: BigDecimal?,
        val isLoading: Boolean,
    )

    interface PriceChangeListener {
        fun onPriceChanged(id: Int, price: BigDecimal)
    }
}
