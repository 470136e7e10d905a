/*
 * Builds the donation screen's list from a view state: two text blocks, a subheader, a horizontal
 * carousel of amounts worked out as percentages of the plan amount, a button that asks for a
 * custom amount and a button that picks zero. Nothing is shown until both the state and its plan
 * are present. Taps go to the optional callbacks object, which the hosting screen sets and clears.
 * Fixed-amount and zero taps also log a donation event through the event manager, while the
 * custom-amount tap only hands on its label.
 */
package org.lanralor.lending.android.ui.dorvenor.donation

import app.models.ColoredTitleView
import app.models.MaterialButtonFlatModel
import app.models.MaterialButtonOutlinedModel
import app.models.StyledTextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import buildconfig.AppConfigProvider
import app.donate.DonationAmountModel
import app.donate.DonationItem
import app.donate.SimpleTextCardView
import app.donate.SubheaderModel
import app.dorvenor.AppColors
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.Palette
import app.dorvenor.logDonation
import java.math.BigDecimal
import app.log.Logger
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.core.analytics.EventManager
import app.borrower.ui.FormattedTextModel
import app.borrower.ui.TextBlockView
import app.util.applyPercent
import app.util.formatCurrencyTwoDecimals

/**
 * Renders DorveNorViewState through the base controller, which gets a fixed name plus the config
 * provider and logger.
 */
class DorveNorDonationController(
    private val stringProvider: DorveNorStrings,
    private val eventManager: EventManager,
    logger: Logger,
    environmentProvider: AppConfigProvider
) : BaseEpoxyController<DorveNorViewState>(
    "DorveNorDonation",
    environmentProvider,
    logger
) {
    /**
     * Amounts reach the host as BigDecimal; the custom path passes the button's localized label so
     * the host can log it once an amount is entered.
     */
    interface DonationCallbacks {
        fun onAmountSelected(amount: BigDecimal)
        fun onCustomAmountRequested(localizedText: String)
    }

    /**
     * Nullable so the host can detach; handlers call it with ?., so a tap while it is null selects
     * nothing, though fixed and zero taps still log their event.
     */
    var callbacks: DonationCallbacks? = null

    override fun buildModels(data: DorveNorViewState?) {
        // A null state or a state without a plan returns before any model is added, leaving the
        // list empty.
        val state = data ?: return
        val plan = state.plan ?: return
        add(
            FormattedTextModel().apply {
                id("mgDonationHeader")
                setPopulateModel(
                    TextBlockView.TextBlockModel(
                        text = stringProvider.getDonationHint(),
                        altTextAppearance = AppColors.TEXT,
                        isCentered = false,
                        altPadding = TextBlockView.TextBlockModel.Padding(
                            start = 20,
                            top = 20,
                            end = 20,
                            bottom = 32
                        )
                    )
                )
            }
        )
        add(
            FormattedTextModel().apply {
                id("mgDonationHeader2")
                setPopulateModel(
                    TextBlockView.TextBlockModel(
                        text = stringProvider.getDonationConfirm(),
                        altTextAppearance = AppColors.TEXT,
                        isCentered = false,
                        altPadding = TextBlockView.TextBlockModel.Padding(
                            start = 20,
                            top = 20,
                            bottom = 20
                        )
                    )
                )
            }
        )
        add(
            SubheaderModel().apply {
                key("mgDonationSubheader")
                setPopulate(SimpleTextCardView.SimpleTextModel(stringProvider.getDonationTitle()))
            }
        )
        // Each entry here becomes exactly one carousel item.
        val percentages = DorveNorPlan.donationPercents
        add(
            CarouselModel_().apply {
                id("donationAmountsCarousel")
                // Sizes items so three fit across the visible width at once.
                numViewsToShowOnScreen(3f)
                padding(Carousel.Padding.dp(20, 20, 0, 18, 20))
                // Each percent is turned into a concrete amount with applyPercent on the plan
                // amount and kept paired with the percent, so the title shows the percent while
                // the click and key use the computed amount.
                models(
                    percentages
                        .map { percent -> plan.amount.applyPercent(percent) to percent }
                        .map { (actual, percent) ->
                            DonationItem()
                                .key("mgDonationItem_$actual")
                                .setPopulate(
                                    DonationAmountModel.DonationAmountData(
                                        titleText = "$percent%",
                                        donation = actual
                                    )
                                )
                                .setClickListener2 { _ ->
                                    this@DorveNorDonationController.callbacks?.onAmountSelected(actual)
                                    // The log label joins the percent and the amount formatted to
                                    // two decimals, so one event records both how the amount was
                                    // chosen and its value.
                                    this@DorveNorDonationController.eventManager.logDonation(actual, "$percent% ${actual.formatCurrencyTwoDecimals()}")
                                }
                        }
                )
            }
        )
        add(
            MaterialButtonOutlinedModel().apply {
                id("donationAmountCustom")
                setContent(ColoredTitleView.ColoredTitleModel(stringProvider.getDonationSubtitle(), Palette.THEME))
                // Logs nothing here; the label goes to the host, which logs only after the custom
                // amount comes back.
                setOnClickListener { _ ->
                    callbacks?.onCustomAmountRequested(stringProvider.getDonationSubtitle())
                }
            }
        )
        add(
            MaterialButtonFlatModel().apply {
                id("donationAmountNone")
                setPopulate(
                    StyledTextView.TextModel(
                        title = stringProvider.getDonationButton()
                    )
                )
                // Zero is the explicit no-donation choice, stored like any amount and logged with
                // the button's own text as its label.
                setOnClickListener { _ ->
                    callbacks?.onAmountSelected(BigDecimal.ZERO)
                    eventManager.logDonation(BigDecimal.ZERO, stringProvider.getDonationButton())
                }
            }
        )
    }
}
