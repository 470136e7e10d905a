/*
 * Renders one donation amount button in an Epoxy list. bind copies the label, selection, enabled
 * state and click listener from the assigned DonateButtonState onto the holder's TextView, and the
 * layout comes from DonationLayoutIds2.
 */
package org.lanralor.lending.donation.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.x_2
import com.airbnb.epoxy.KotlinEpoxyHolder
import java.math.BigDecimal
import org.lanralor.lending.donation.DonationLayoutIds2
import org.lanralor.lending.donation.DonationViewIds

abstract class DonateButtonModel(

) : x_2<DonateButtonModel.DonateButtonHolder>() {
    /**
     * Must be assigned before bind runs. A plain field, since the generated subclass declares its
     * own getModel and setModel.
     */
    @JvmField
    var model: DonateButtonState? = null
    /**
     * Passed as is, so a null value removes any listener left on a reused view.
     */
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: DonateButtonHolder) {
        // Throws IllegalStateException when model was never assigned.
        val model = checkNotNull(model)
        with(holder) {
            donateButton.text = model.amount
            donateButton.isSelected = model.selected
            donateButton.isEnabled = model.enabled
            donateButton.setOnClickListener(clickListener)
        }
    }

    override fun getDefaultLayout(): Int = DonationLayoutIds2.donateButton

    class DonateButtonHolder : KotlinEpoxyHolder() {
        /**
         * Found by DonationViewIds.donateButton through the holder's bind delegate.
         */
        val donateButton by bind<TextView>(DonationViewIds.donateButton)
    }

    /**
     * bind reads only amount, selected and enabled; rawAmount defaults to zero.
     */
    data class DonateButtonState(val amount: String,
                     val selected: Boolean,
                     val enabled: Boolean,
                     val rawAmount: BigDecimal = BigDecimal.ZERO)
}
