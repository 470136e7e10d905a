/*
 * Builds the first cancellation screen: a title, a subtitle, one half-width button per reason and
 * a compact exit button. A reason tap sends START_AMOUNT, START_CATEGORY or START_OTHER to
 * callbacks.selectedAction. The first two match the step fields used by the amount and category
 * controllers for their headers.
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

class DorveNorCancellationStartController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    stringProvider: DorveNorStrings
) : BaseCancellationController("DorveNorCancellationStart", logger, environmentProvider, stringProvider) {

    /**
     * Title and subtitle here keep the default padding, unlike the amount screen.
     */
    override fun buildModels(state: DorveNorViewState?) {
        add(
            FormattedTextModel_().apply { id("mgCancelHeader") }
                .setPopulateModel(
                    TextBlockView.TextBlockModel(
                        stringProvider.getCancelTitle(),
                        TextAppearances.title)
                )
        )

        add(
            FormattedTextModel_()
                .apply { id("mgCancelSubhead") }
                .setPopulateModel(
                    TextBlockView.TextBlockModel(
                        stringProvider.getCancelSubtitle(),
                        TextAppearances.subtitle
                    )
                )
        )

        // Buttons appear in this list order. Each key string is "mgCancelStartReason_" plus the
        // event identifier, the same prefix the category screen uses.
        val reasonItems = listOf(
            AnalyticsEvent.START_AMOUNT,
            AnalyticsEvent.START_CATEGORY,
            AnalyticsEvent.START_OTHER
        )
        for (item in reasonItems) {
            add(
                ButtonModel_()
                    .setText("mgCancelStartReason_${item.eventIdentifier}")
                    .setLabel(stringProvider.getActionLabel(item))
                    .setSpanSize(LayoutIds.spanHalf)
                    .setClickListener { callbacks?.selectedAction(item) }
            )
        }

        // Exit is added last with the compact span and reports START_EXIT through the same
        // callback as the reasons.
        add(
            ButtonModel_()
                .setText("mgCancelAbort")
                .setLabel(stringProvider.getActionLabel(AnalyticsEvent.START_EXIT))
                .setSpanSize(LayoutIds.spanCompact)
                .setClickListener { callbacks?.selectedAction(AnalyticsEvent.START_EXIT) }
        )
    }
}
