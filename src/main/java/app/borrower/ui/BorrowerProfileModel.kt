/*
 * Binds one borrower card in an Epoxy list from its attributes. bind fills the image, header text,
 * progress bar, matching badge, add-to-cart button, lend button and spotlight flag, hiding each
 * optional part when its input is absent or switched off, and then wires the card click. The
 * lateinit attributes name, imageUrl, country, use and matchingDetails are read on every bind, and
 * amountRemaining is read whenever fundedPercent is set, so they must be assigned first or Kotlin
 * throws. actionClickListener is shared by the add-to-cart and lend buttons.
 */
package app.borrower.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.basket2.MatchingDetails
import app.image.GlideImageLoader
import app.kiva.ui.R
import app.util.formatCurrencyNoDecimals
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.j0_2
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import core.StyledText
import org.lanralor.lending.common.ui.BorrowerProfileHeader
import org.lanralor.lending.common.ui.BorrowerProfileMatchingBadgeView
import org.lanralor.lending.common.ui.LoanProgressView

@EpoxyModelClass
abstract class BorrowerProfileModel : EpoxyModelWithHolder<BorrowerProfileModel.Holder>() {
    @EpoxyAttribute
    @JvmField
    var loanItemId: Int = 0

    @EpoxyAttribute
    @JvmField
    var addToCartButtonInBasket = false

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var name: String

    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var country: String

    @EpoxyAttribute
    lateinit var use: String

    @EpoxyAttribute
    lateinit var matchingDetails: MatchingDetails

    @EpoxyAttribute
    @JvmField
    var maxLines: Int = 6

    @EpoxyAttribute
    var fundedPercent: Int? = null

    @EpoxyAttribute
    lateinit var amountRemaining: String

    @EpoxyAttribute
    @JvmField
    var isFundraising = false

    @EpoxyAttribute
    var spotlightText: String? = null

    @EpoxyAttribute
    @JvmField
    var isLoading: Boolean = true

    @EpoxyAttribute
    @JvmField
    var showAddToCartButton: Boolean = false

    @EpoxyAttribute
    @JvmField
    var addToCartButtonIsLoading: Boolean = false

    @EpoxyAttribute
    @JvmField
    var showLendNowButton: Boolean = false

    @EpoxyAttribute
    @JvmField
    var canLendMoney: Boolean = false

    /**
     * Shown in the button label only when canLendMoney is true.
     */
    @EpoxyAttribute
    @JvmField
    var lendNowButtonAmount = 0.0

    @EpoxyAttribute
    var cardClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var actionClickListener: View.OnClickListener? = null

    // Custom layout resource; 0 falls back to the default item layout
    var layoutResId: Int = 0

    override fun bind(holder: Holder) {
        // Transition names carry the loan id so each card's shared elements are distinct, e.g.
        // loan 42 gives transition_image_42 and transition_layout_42.
        holder.imageView.transitionName = "transition_image_$loanItemId"
        holder.profileHeader.transitionName = "transition_description_$loanItemId"
        // Setting min and max lines to the same maxLines fixes the header text and its dummy twin
        // at exactly that many lines, six by default, whatever the length of the use text.
        holder.profileHeader.headerTv.setMinLines(maxLines)
        holder.profileHeader.headerTv.setMaxLines(maxLines)
        holder.profileHeader.headerDummyTv.visibility = View.VISIBLE
        holder.profileHeader.headerDummyTv.setMinLines(maxLines)
        holder.profileHeader.headerDummyTv.setMaxLines(maxLines)
        holder.progressView.transitionName = "transition_progress_$loanItemId"
        holder.background.transitionName = "transition_layout_$loanItemId"
        GlideImageLoader.loadImage(holder.imageView, imageUrl)

        holder.profileHeader.model = BorrowerProfileHeader.Model(name, country, use)

        // Set loan progress
        holder.progressView.visibility = fundedPercent?.let { View.VISIBLE } ?: View.INVISIBLE
        fundedPercent?.let {
            val model = LoanProgressView.Model(it, amountRemaining, isFundraising)
            holder.progressView.model = model
        }

        // Set matching view
        if (matchingDetails.isMatchable) {
            // Unlike the progress view, a non-matchable loan removes the badge from the layout.
            holder.matchingView.bindModel(BorrowerProfileMatchingBadgeView.Model(matchingDetails))
            holder.matchingView.isVisible = true
        } else {
            holder.matchingView.isGone = true
        }

        // Add to cart FAB
        if (showAddToCartButton) {
            holder.addToCartFab.isVisible = true
            holder.addToCartFab.setOnClickListener(actionClickListener)

            // In the basket, the FAB shows the light cart icon tinted white on the primary blue
            // background; otherwise it shows the blue icon on the light-blue background. In both
            // cases the spinner takes the icon's colour.
            val context = holder.addToCartFab.context
            val white = ColorStateList.valueOf(context.getColor(R.color.color_white))
            val lightBlue = ColorStateList.valueOf(context.getColor(R.color.color_background_fab))
            val blue = ColorStateList.valueOf(context.getColor(R.color.color_action_primary))
            val whiteCartIcon = InstrumentInjector.Resources_getDrawable(context, R.drawable.cart_icon_light)
            val blueCartIcon = InstrumentInjector.Resources_getDrawable(context, R.drawable.cart_icon)

            // While loading, the icon is cleared and the FAB disabled so that only the spinner
            // shows. The branches below skip setImageDrawable in this state, so the icon stays
            // cleared.
            if (addToCartButtonIsLoading) {
                holder.addToCartFab.setImageDrawable(null)
                holder.addToCartFab.isEnabled = false
                holder.addToCartProgress.isVisible = true
                holder.addToCartProgress.isIndeterminate = false
                holder.addToCartProgress.isIndeterminate = true
                holder.addToCartProgress.postInvalidate()
            } else {
                holder.addToCartFab.isEnabled = true
                holder.addToCartProgress.isGone = true
            }

            if (addToCartButtonInBasket) {
                if (!addToCartButtonIsLoading) {
                    holder.addToCartFab.setImageDrawable(whiteCartIcon)
                }
                holder.addToCartFab.imageTintList = white
                holder.addToCartFab.backgroundTintList = blue
                holder.addToCartProgress.indeterminateTintList = white
            } else {
                if (!addToCartButtonIsLoading) {
                    holder.addToCartFab.setImageDrawable(blueCartIcon)
                }
                holder.addToCartFab.imageTintList = blue
                holder.addToCartFab.backgroundTintList = lightBlue
                holder.addToCartProgress.indeterminateTintList = blue
            }
        } else {
            // With the FAB hidden, the spinner is made invisible instead of gone.
            holder.addToCartFab.isGone = true
            holder.addToCartProgress.isInvisible = true
        }

        // Lend button
        if (showLendNowButton) {
            holder.lendNowButton.isVisible = true
            // Without canLendMoney, the button shows the unavailable label and is disabled but
            // still gets the listener. With it, the amount token comes from lendNowButtonAmount
            // via its string form, e.g. 25.0 becomes "25.0" and then BigDecimal 25.0 before
            // formatCurrencyNoDecimals.
            holder.lendNowButton.text = if (!canLendMoney) {
                holder.lendNowButton.context.getString(R.string.carousel_loan_lend_unavailable)
            } else {
                StyledText.begin(holder.lendNowButton.context.getString(R.string.carousel_loan_lend_action))
                    .addToken("amount", lendNowButtonAmount.toString().toBigDecimal().formatCurrencyNoDecimals())
                    .build()
            }
            holder.lendNowButton.setOnClickListener(actionClickListener)
            holder.lendNowButton.isEnabled = canLendMoney
        } else {
            holder.lendNowButton.isGone = true
        }

        // Spotlight flag
        spotlightText?.let { flagText ->
            holder.spotlightFlagView.isVisible = true
            // Each known prefix is removed wherever it occurs and the result is trimmed, e.g.
            // "Loans to women" becomes "women"; text without a prefix is only trimmed.
            holder.spotlightFlagView.text = flagText
                .replace("Loans to ", "")
                .replace("Loans in ", "")
                .replace("Loans for ", "")
                .replace("Loans that are ", "")
                .replace("Loans with ", "")
                .trim()
        } ?: run {
            holder.spotlightFlagView.isGone = true
        }

        // This runs on every bind, so a null cardClickListener replaces any listener left from an
        // earlier bind.
        holder.background.setOnClickListener(cardClickListener)
    }

    override fun getDefaultLayout(): Int {
        return if (layoutResId == 0) R.layout.item_borrower_profile else layoutResId
    }

    class Holder : j0_2() {
        val background by c<View>(R.id.background)
        val imageView by c<ImageView>(R.id.imageView)
        val profileHeader by c<BorrowerProfileHeader>(R.id.profileHeader)
        val progressView by c<LoanProgressView>(R.id.progressView)
        val matchingView by c<BorrowerProfileMatchingBadgeView>(R.id.matchingView)
        val spotlightFlagView by c<TextView>(R.id.spotlightFlagView)
        val lendNowButton by c<MaterialButton>(R.id.lendNowButton)
        val addToCartFab by c<FloatingActionButton>(R.id.addToCartFab)
        val addToCartProgress by c<ProgressBar>(R.id.addToCartProgress)
    }
}
