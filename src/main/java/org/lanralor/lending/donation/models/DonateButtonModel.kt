package org.lanralor.lending.donation.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.KotlinEpoxyHolder
import java.math.BigDecimal
import org.lanralor.lending.donation.DonationLayoutIds2
import org.lanralor.lending.donation.DonationViewIds

abstract class DonateButtonModel(

) : EpoxyModelWithHolder<DonateButtonModel.DonateButtonHolder>() {
    /**
     * Must be assigned before bind runs, since reading an unset lateinit property throws.
     */
    lateinit var model: Model
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: DonateButtonHolder) {
        with(holder) {
            donateButton.text = model.name
            donateButton.isSelected = model.isSelected
            donateButton.isEnabled = model.isEnabled
            // Set on every bind, even when null, so a recycled view never keeps the previous
            // item's listener.
            donateButton.setOnClickListener(clickListener)
        }
    }

    override fun getDefaultLayout(): Int = DonationLayoutIds2.donateButton

    class DonateButtonHolder : KotlinEpoxyHolder() {
        val donateButton by bind<TextView>(DonationViewIds.donateButton)
    }

    data class Model(val name: String,
                     val isSelected: Boolean,
                     val isEnabled: Boolean,
                     val amount: BigDecimal = BigDecimal.ZERO)
}
