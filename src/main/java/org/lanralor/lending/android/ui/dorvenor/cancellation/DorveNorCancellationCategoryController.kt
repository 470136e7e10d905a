/*
 * Builds the category step of the cancellation flow: a header, a subtitle, a full-width button to
 * change the category, then one half-width button per listed category. Every button passes its
 * AnalyticsEvent to callbacks.selectedAction. The header label is looked up by START_CATEGORY, the
 * event the start screen emits for this reason.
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

class DorveNorCancellationCategoryController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    stringProvider: DorveNorStrings
) : BaseCancellationController("DorveNorCancellationCategory", logger, environmentProvider, stringProvider) {

    private val step: AnalyticsEvent = AnalyticsEvent.START_CATEGORY

    override fun buildModels(state: DorveNorViewState?) {
        // The header keeps the default padding, while the subtitle below it drops it.
        add(
            FormattedTextModel_().apply { id("mgCancelHeader") }
                .setPopulateModel(
                    TextBlockView.TextBlockModel(
                        stringProvider.getActionLabel(step),
                        TextAppearances.title)
                )
        )

        add(
            FormattedTextModel_()
                .apply { id("mgCancelSubhead") }
                .setPopulateModel(
                    TextBlockView.TextBlockModel(
                        stringProvider.getCancelSubtitleCategory(),
                        TextAppearances.subtitle,
                        altPadding = TextBlockView.TextBlockModel.Padding.zero()
                    )
                )
        )

        // List order is display order. Adding an event here adds a half-width button whose label
        // comes from getActionLabel and whose click reports that event.
        val categoryItems = listOf(
            AnalyticsEvent.CATEGORY_ALIGNMENT,
            AnalyticsEvent.CATEGORY_OTHER
        )

        add(
            ButtonModel_()
                .setText("mgCancelChangeCategoryAction")
                .setLabel(stringProvider.getActionLabel(AnalyticsEvent.CATEGORY_CHANGE))
                .setSpanSize(LayoutIds.spanFull)
                .setClickListener { callbacks?.selectedAction(AnalyticsEvent.CATEGORY_CHANGE) }
        )

        // The key passed to setText derives from eventIdentifier, so an event with identifier x
        // gets "mgCancelStartReason_x". Two events that share an identifier would yield the same
        // key.
        for (item in categoryItems) {
            add(
                ButtonModel_()
                    .setText("mgCancelStartReason_${item.eventIdentifier}")
                    .setLabel(stringProvider.getActionLabel(item))
                    .setSpanSize(LayoutIds.spanHalf)
                    .setClickListener { callbacks?.selectedAction(item) }
            )
        }
    }
}
