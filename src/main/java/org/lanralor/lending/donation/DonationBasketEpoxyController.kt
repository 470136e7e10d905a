/*
 * Turns a DonationBasketViewState into the Epoxy models of a donation basket screen, top to
 * bottom: a header, a grid carousel of amount buttons, spacers and a divider, a totals row and a
 * checkout button. Each build derives the selected, enabled and visibility flags from the state
 * alone, and the controller never changes that state. Taps go to the optional Listener as a
 * CheckoutCredit choice or a plain event, each with the label text the user saw. The host is
 * expected to update the state in response, which triggers a rebuild with the new selection.
 */
package org.lanralor.lending.donation

import buildconfig.AppConfigProvider
import app.models.ButtonView
import app.models.MaterialButtonModel
import app.checkout.CheckoutCredit
import com.airbnb.epoxy.Carousel
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.donation.models.DonateButtonModel
import org.lanralor.lending.donation.models.DonationButtonModel
import org.lanralor.lending.donation.models.DonationTotalsModel
import org.lanralor.lending.donation.models.KivaCreditView
import org.lanralor.lending.donation.models.VerticalGridCarouselModel
import app.remoteconfig.RemoteConfig
import app.remoteconfig.donationBasketHeader
import com.airbnb.mvrx.Loading
import app.borrower.ui.DividerViewModel
import app.borrower.ui.FormattedTextModel
import app.borrower.ui.HeightAdjustingFrameLayout
import app.borrower.ui.SpaceViewModel
import app.borrower.ui.TextBlockView
import app.util.formatCurrencyUs
import app.util.isEqualTo
import app.util.isNotZero
import org.lanralor.lending.donation.DonationDimenIds as DonationSpacing
import java.math.BigDecimal

/**
 * The controller is bound to DonationBasketViewState through BaseEpoxyController; stringProvider
 * supplies every label and remoteConfig can replace the header text.
 */
class DonationBasketEpoxyController(
    environmentProvider: AppConfigProvider,
    logger: Logger,
    private val stringProvider: DonationTextProvider,
    private val remoteConfig: RemoteConfig
) : BaseEpoxyController<DonationBasketViewState>("DonationBasketController", environmentProvider, logger) {

    /**
     * Each callback's desc argument is the visible label of the tapped element: a US-formatted
     * amount, a provider string or the credit description.
     */
    interface Listener {
        fun onCheckoutClicked(desc: String)
        fun onOtherClicked(desc: String)
        fun onTotalsClicked(desc: String)
        fun onAmountSelected(amount: CheckoutCredit, desc: String)
    }

    /**
     * While this is null, every tap is dropped silently because each call site uses a safe call.
     */
    var listener: Listener? = null

    override fun buildModels(state: DonationBasketViewState?) {
        // A null state adds no models, so the list stays empty until a state arrives.
        state ?: return

        // header
        FormattedTextModel().apply {
            setTitle("donation_header")
            // A non-null remote header always wins over the provider's default heading.
            val text = remoteConfig.donationBasketHeader ?: stringProvider.amountHeading
            setPopulateModel(TextBlockView.TextBlockModel(text, DonationStringIds.resIdSecond, false))
        }.addTo(this)

        // amounts
        val buttons = mutableListOf<DonationButtonModel>().apply {
            // Preset buttons appear in the order of presetAmounts, and their click handler reads
            // the amount back from the bound model's rawAmount rather than from the loop variable.
            state.presetAmounts.forEach { amount ->
                add(
                    DonationButtonModel()
                        .setLabel("donation_button_$amount")
                        .apply { model =
                            DonateButtonModel.DonateButtonState(
                                amount = amount.formatCurrencyUs(),
                                selected = state.donation == CheckoutCredit.Fixed(amount),
                                enabled = state.isBasketReady,
                                rawAmount = amount
                            )
                        }
                        .setOnClickCallback { model, _, _, _ ->
                            listener?.onAmountSelected(
                                CheckoutCredit.Fixed(model.model!!.rawAmount),
                                model.model!!.rawAmount.formatCurrencyUs()
                            )
                        }
                )
            }
            // Show kiva credit if user has balance or still loading.
            val showKivaCredit = state.hasKivaCredit || !state.isBasketReady
            val amountIsKivaCredit =
                state.donation is CheckoutCredit.KivaCredit
            // Because has treats every non-Fixed donation as zero, a credit or other donation
            // counts as a preset only if a zero preset exists.
            val amountHasPreset = state.presetAmounts.has(state.donation)
            // With presets 5, 10 and 25, Fixed(15) selects "other", Fixed(10) selects the 10
            // button instead, and a null donation or one that resolves to zero selects nothing.
            val amountIsCustom = !amountHasPreset && !amountIsKivaCredit && state.donation?.resolveAmount(state.kivaCreditRemaining)?.isNotZero == true
            // Tapping "other" only reports onOtherClicked and picks no amount; it appears selected
            // only while amountIsCustom holds.
            add(
                DonationButtonModel()
                    .setLabel("donation_button_other")
                    // spans two columns when the kiva credit button is hidden
                    .setStyle { _, _, _ -> if (showKivaCredit) 1 else 2 }
                    .apply { model =
                        DonateButtonModel.DonateButtonState(
                            amount = stringProvider.amountDescription,
                            selected = amountIsCustom,
                            enabled = state.isBasketReady
                        )
                    }
                    .setOnClickListener2 { _ ->
                        listener?.onOtherClicked(stringProvider.amountDescription)
                    }
            )
            // The credit button is shown while the basket is still loading, so the grid may drop
            // it and widen "other" once the state settles on no balance.
            if (showKivaCredit) {
                add(
                    DonationButtonModel()
                        .setLabel("donation_button_kiva_credit")
                        .apply { model =
                            DonateButtonModel.DonateButtonState(
                                amount = stringProvider.amountSubtitle,
                                selected = state.donation == CheckoutCredit.KivaCredit,
                                enabled = state.isBasketReady
                            )
                        }
                        .setOnClickListener2 { _ ->
                            listener?.onAmountSelected(
                                CheckoutCredit.KivaCredit,
                                stringProvider.amountSubtitle
                            )
                        }
                )
            }
        }
        // The padding given here frames the whole button grid, which receives every button built
        // above in a single list.
        VerticalGridCarouselModel()
            .text("donation_carousel")
            .setSpanSizeOverride(Carousel.Padding.dp(0, 20, 0, 20, 12))
            .setModels(buttons)
            .addTo(this)

        // space
        SpaceViewModel()
            .id("donation_spacer")
            .populate(HeightAdjustingFrameLayout.HeightModel(DonationSpacing.resIdThird, state.extraSpaceInPx))
            .addTo(this)

        // divider
        DividerViewModel()
            .id("donation_divider")
            .addTo(this)

        // space
        SpaceViewModel()
            .id("donation_spacer_small")
            .populate(HeightAdjustingFrameLayout.HeightModel(DonationSpacing.resIdSecond))
            .addTo(this)

        // totals
        val kivaCreditDesc = stringProvider.formatKivaCreditDescription(
            state.kivaCreditApplied,
            state.kivaCreditTotal
        )
        // The totals row offers its credit button only to users with credit and a non-zero
        // donation amount, and a tap forwards the same formatted credit description. The checkout
        // button after it is enabled only when the donation resolves to a non-zero amount against
        // the remaining credit, and it shows loading while basketRequest is Loading.
        DonationTotalsModel()
            .text("donation_totals")
            .populate(
                KivaCreditView.KivaCreditModel(
                    donation = state.donationAmount,
                    kivaCredit = state.kivaCreditApplied,
                    kivaCreditBalance = state.kivaCreditBalance,
                    kivaCreditDesc = kivaCreditDesc,
                    kivaCreditLimit = stringProvider.formatAmount(state.kivaCreditTotal),
                    kivaUser = state.hasKivaCredit,
                    kivaCreditButton = state.hasKivaCredit && state.donationAmount.isNotZero
                )
            )
            .clickCallback { model, _, _, _ ->
                listener?.onTotalsClicked(model.populate.kivaCreditDesc)
            }
            .addTo(this)

        // space
        SpaceViewModel()
            .id("donation_spacer_checkout")
            .populate(HeightAdjustingFrameLayout.HeightModel(DonationSpacing.resIdSecond))
            .addTo(this)

        // checkout button
        MaterialButtonModel()
            .setId("donation_basket_checkout_button")
            .setPopulate(
                ButtonView.ButtonModel(
                    title = stringProvider.amountFallback,
                    isEnabled = state.donation?.resolveAmount(state.kivaCreditRemaining)?.isNotZero == true,
                    isLoading = state.basketRequest is Loading
                )
            )
            .setOnClickListener { _ ->
                listener?.onCheckoutClicked(stringProvider.amountFallback)
            }
            .addTo(this)
    }

    /**
     * This returns true only for a Fixed donation whose value matches a preset under isEqualTo.
     */
    private fun List<BigDecimal>.has(amount: CheckoutCredit?): Boolean {
        // A missing donation never matches a preset.
        amount ?: return false
        val amountValue = when (amount) {
            is CheckoutCredit.Fixed -> amount.donation
            else -> BigDecimal.ZERO
        }
        // An empty preset list yields false.
        return any { it.isEqualTo(amountValue) }
    }
}
