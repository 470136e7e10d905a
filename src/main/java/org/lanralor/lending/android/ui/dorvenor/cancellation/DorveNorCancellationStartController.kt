package org.lanralor.lending.android.ui.dorvenor.cancellation

import app.donate.AnalyticsEvent
import buildconfig.AppConfigProvider
import app.dorvenor.LayoutIds
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.TextAppearances
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.ButtonModel_
import ui.FormattedTextModel_
import app.borrower.ui.TextBlockView

class DorveNorCancellationStartController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    stringProvider: DorveNorStrings
) : BaseCancellationController("DorveNorCancellationStart", logger, environmentProvider, stringProvider) {

    /**
     * state is never read; the list of options is fixed.
     */
    override fun buildModels(state: DorveNorViewState?) {
        add(
            FormattedTextModel_().id("mgCancelHeader")
                .populate(
                    TextBlockView.TextBlockModel(
                        stringProvider.cancelTitle,
                        TextAppearances.title)
                )
        )

        add(
            FormattedTextModel_()
                .id("mgCancelSubhead")
                .populate(
                    TextBlockView.TextBlockModel(
                        stringProvider.cancelSubtitle,
                        TextAppearances.subtitle
                    )
                )
        )

        // List order is the order the buttons appear in. Each id embeds the identifier, so the
        // entries must stay distinct.
        val reasonItems = listOf(
            AnalyticsEvent.START_AMOUNT,
            AnalyticsEvent.START_CATEGORY,
            AnalyticsEvent.START_OTHER
        )
        for (item in reasonItems) {
            add(
                ButtonModel_()
                    .id("mgCancelStartReason_${item.identifier}")
                    .label(stringProvider.getActionLabel(item))
                    .spanSize(LayoutIds.spanHalf)
                    .onClick { callbacks?.onStepSelected(item) }
            )
        }

        // Added last, so it appears after the reasons. Exit reports START_EXIT through the same
        // callback, which decides how to leave.
        add(
            ButtonModel_()
                .id("mgCancelAbort")
                .label(stringProvider.getActionLabel(AnalyticsEvent.START_EXIT))
                .spanSize(LayoutIds.spanCompact)
                .onClick { callbacks?.onStepSelected(AnalyticsEvent.START_EXIT) }
        )
    }
}
