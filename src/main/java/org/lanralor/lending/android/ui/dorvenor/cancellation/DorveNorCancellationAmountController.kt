/*
 * Builds the amount step of the cancellation flow: a header, a subtitle, a full-width button to
 * change the amount and a half-width continue button. Each button forwards an AnalyticsEvent to
 * callbacks.selectedAction, which leaves navigation to whoever set the callbacks. While callbacks
 * is null, taps do nothing.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import app.donate.AnalyticsEvent
import buildconfig.AppConfigProvider
import app.dorvenor.LayoutIds
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.TextAppearances
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.ButtonModel2 as ButtonModel_
import app.borrower.ui.FormattedTextModel as FormattedTextModel_
import app.borrower.ui.TextBlockView

class DorveNorCancellationAmountController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    stringProvider: DorveNorStrings
) : BaseCancellationController("DorveNorCancellationAmount", logger, environmentProvider, stringProvider) {

    /**
     * START_AMOUNT is the event the start screen sends for this reason, and here it also keys the
     * header label.
     */
    private val step: AnalyticsEvent = AnalyticsEvent.START_AMOUNT

    override fun buildModels(state: DorveNorViewState?) {
        // On this screen both the header and the subtitle use zero padding, unlike the start
        // screen's header.
        val headerModel = FormattedTextModel_().apply { id("mgCancelHeader") }
            .setPopulateModel(
                TextBlockView.TextBlockModel(
                    stringProvider.getActionLabel(step),
                    TextAppearances.title,
                    altPadding = TextBlockView.TextBlockModel.Padding.zero()
                )
            )

        add(headerModel)

        add(
            FormattedTextModel_()
                .apply { id("mgCancelSubhead") }
                .setPopulateModel(
                    TextBlockView.TextBlockModel(
                        stringProvider.getCancelSubtitleAmount(),
                        TextAppearances.subtitle,
                        altPadding = TextBlockView.TextBlockModel.Padding.zero()
                    )
                )
        )

        add(
            ButtonModel_()
                .setText("mgCancelChangeAmountAction")
                .setLabel(stringProvider.getActionLabel(AnalyticsEvent.AMOUNT_CHANGE))
                .setSpanSize(LayoutIds.spanFull)
                .setClickListener { callbacks?.selectedAction(AnalyticsEvent.AMOUNT_CHANGE) }
        )

        // Continue reports AMOUNT_OTHER, so the callback receives it as this step's other choice
        // rather than as a separate continue event.
        add(
            ButtonModel_()
                .setText("mgCancelContinue")
                .setLabel(stringProvider.getCancelContinueText())
                .setSpanSize(LayoutIds.spanHalf)
                .setClickListener { callbacks?.selectedAction(AnalyticsEvent.AMOUNT_OTHER) }
        )
    }
}
