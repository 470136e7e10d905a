/*
 * Epoxy model for a donation amount card that shows a title and a formatted currency amount. H0
 * attaches the click listener first and then fills the two text views from the lateinit model,
 * blanking them when the model was never set.
 */
package app.donate

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.j0_2
import com.airbnb.epoxy.x_2
import com.google.android.material.card.MaterialCardView

import app.dorvenor.Ids
import app.dorvenor.LayoutIds
import app.util.formatCurrencyTwoDecimals

import java.math.BigDecimal

@EpoxyModelClass
abstract class DonationAmountModel : x_2<DonationAmountModel.DonationAmountHolder>() {

    @EpoxyAttribute
    lateinit var model: DonationAmountData

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    /**
     * Keeping donation as a BigDecimal preserves the exact decimal amount until it is formatted
     * for display.
     */
    data class DonationAmountData(val titleText: String, val donation: BigDecimal)

    override fun L0(): Int = LayoutIds.donationCard

    override fun H0(holder: DonationAmountHolder) {
        holder.background.setOnClickListener(clickListener)
        // Reading an unset lateinit model would throw UninitializedPropertyAccessException.
        // Blanking the texts also clears values left on a reused holder.
        if (!::model.isInitialized) {
            holder.amount.text = ""
            holder.donation.text = ""
            return
        }
        holder.amount.text = model.titleText
        holder.donation.text = model.donation.formatCurrencyTwoDecimals()
    }

    class DonationAmountHolder : j0_2() {
        val background: MaterialCardView by c(Ids.donationCardBackground)

        val amount: TextView by c(Ids.donationCardAmount)

        val donation: TextView by c(Ids.donationCardDonation)
    }
}
