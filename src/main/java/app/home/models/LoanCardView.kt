/*
 * Shows one loan as a card: bind fills the avatar, progress, header, matching badge, spinner and
 * lend button from a Model, and rewires the clicks. Each click reaches two channels: the
 * LoanCardListener and the optional lambdas, which also receive the category row. The button's
 * text and enabled state come from the loading, in-cart and remaining-funding state, and the lend
 * amount is capped at what remains. Views are reached through private getters over the inflated
 * binding.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.basket2.CategoryRow
import app.basket2.LoanItem
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.fundraisingAvailable
import app.basket2.fundraisingRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import app.borrower.ui.toBorrowerProfileBundle
import app.explore.R
import app.image.GlideImageLoader
import app.util.formatCurrencyNoDecimals
import app.util.orZero
import app.util.orZeroInt
import binding.BorrowerProfileBinding
import com.google.android.material.button.MaterialButton
import core.StyledText
import java.math.BigDecimal
import org.lanralor.lending.common.ui.BorrowerProfileHeader
import org.lanralor.lending.common.ui.BorrowerProfileMatchingBadgeView
import org.lanralor.lending.common.ui.LoanProgressView
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle

class LoanCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    private val binding = BorrowerProfileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These hold the values for onLoanItemClicked and onAddToBasketClicked, whose accessors only
     * forward to them.
     */
    private var loanItemClicked: ((LoanItem, CategoryRow) -> Unit)? = null
    private var addToBasketClicked: ((LoanItem, CategoryRow) -> Unit)? = null

    data class Model(
        val categoryRow: CategoryRow,
        val loanItem: LoanItem,
        val isLoading: Boolean,
        val isInCart: Boolean,
        val lendAmount: BigDecimal,
    )

    interface LoanCardListener {
        fun openBorrowerProfile(loanItem: BorrowerProfileBundle)

        fun onAddToBasket(
            loanItem: LoanItem,
            lendAmount: BigDecimal,
        )

        fun onRemoveFromBasket()
    }

    var onLoanItemClicked: ((LoanItem, CategoryRow) -> Unit)?
        set(value) {
            loanItemClicked = value
        }
        get() = loanItemClicked

    var onAddToBasketClicked: ((LoanItem, CategoryRow) -> Unit)?
        set(value) {
            addToBasketClicked = value
        }
        get() = addToBasketClicked

    var listener: LoanCardListener? = null

    init {

        // This static text is set once at construction, with the card title string filling the
        // "title" token.
        findViewById<TextView>(R.id.hero_loan_card_description).text =
            StyledText.begin(context.getString(R.string.hero_loan_card_description))
                .addToken("title", context.getString(R.string.hero_loan_card_title))
                .build()
    }

    /**
     * Gives zero when fundraisingRemaining is zero, otherwise fundraisingAvailable, passed through
     * orZero. For example, 0 remaining with 25 available gives 0.
     */
    private fun safeAmount(loanItem: LoanItem): BigDecimal {
        return (if (loanItem.fundraisingRemaining().orZero().toDouble() == 0.0) {
            BigDecimal.ZERO
        } else {
            loanItem.fundraisingAvailable().orZero()
        }).orZero()
    }

    fun bind(model: Model) {
        val borrowerProfile = model.loanItem
        val remainingDouble = safeAmount(borrowerProfile).toDouble()
        // True while some amount is still available, so isFunded.not() below marks a loan with
        // nothing left to lend.
        val isFunded = remainingDouble != 0.0
        // The listener is replaced on every bind, so a reused card acts on the latest model.
        setOnClickListener {
            listener?.openBorrowerProfile(borrowerProfile.toBorrowerProfileBundle())
            onLoanItemClicked?.invoke(borrowerProfile, model.categoryRow)
        }
        GlideImageLoader.loadImage(imageView, borrowerProfile.imageUrl)

        progressView.model = LoanProgressView.Model(
            progress = borrowerProfile.percentFunded().orZeroInt(),
            amountRemaining = borrowerProfile.formatAmountRemaining(),
            isFundraising = borrowerProfile.isFundraising()
        )
        description.model = BorrowerProfileHeader.Model(
            borrowerName = borrowerProfile.loanName,
            country = borrowerProfile.country,
            use = borrowerProfile.decapitalizeUse()
        )
        loanProgressBar.isVisible = model.isLoading
        // The else branch hides the badge explicitly, so a reused card does not keep a badge from
        // an earlier loan.
        with(borrowerProfile.matchingDetails) {
            if (isMatchable) {
                matchingDetailView.bindModel(
                    model = BorrowerProfileMatchingBadgeView.Model(
                        matchingDetails = borrowerProfile.matchingDetails
                    )
                )
                matchingDetailView.isVisible = true
            } else {
                matchingDetailView.isVisible = false
            }
        }

        val remaining = borrowerProfile.fundraisingRemaining()
        // Caps the amount at what remains: a lendAmount of 25 with 10 remaining gives 10, while 5
        // with 10 remaining stays 5.
        val lendAmount = if (model.lendAmount > remaining) {
            remaining ?: BigDecimal(0)
        } else {
            model.lendAmount
        }

        // The branch order sets priority: loading beats in-cart, which beats fully funded, and
        // only otherwise is the capped amount shown.
        loanCTA.text = when {
            model.isLoading -> context.getString(R.string.hero_loan_lend_loading)
            model.isInCart -> context.getString(R.string.hero_loan_lend_in_basket)
            isFunded.not() -> context.getString(R.string.hero_loan_lend_funded)
            else -> StyledText.begin(context.getString(R.string.hero_loan_lend_action))
                .addToken("amount", lendAmount.formatCurrencyNoDecimals())
                .buildString()
        }

        // isInCart is captured from this bind's model, and the lambda fires after either basket
        // call.
        loanCTA.setOnClickListener {
            if (model.isInCart) {
                listener?.onRemoveFromBasket()
            } else {
                listener?.onAddToBasket(borrowerProfile, lendAmount)
            }

            onAddToBasketClicked?.invoke(borrowerProfile, model.categoryRow)
        }

        // A loan already in the cart stays enabled even when nothing is left to lend, which keeps
        // the remove path above reachable.
        loanCTA.isEnabled = when {
            model.isLoading -> {
                false
            }
            isFunded.not() && model.isInCart.not() -> {
                // no amount left to lend and not in cart
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Each getter reads the binding on access, so these names refer to the views inflated at
     * construction.
     */
    private val imageView: ImageView
        get() = binding.avatar

    private val progressView: LoanProgressView
        get() = binding.progress

    private val description: BorrowerProfileHeader
        get() = binding.header

    private val loanCTA: MaterialButton
        get() = binding.button

    private val loanProgressBar: ProgressBar
        get() = binding.spinner

    private val matchingDetailView: BorrowerProfileMatchingBadgeView
        get() = binding.matchingBadge
}
