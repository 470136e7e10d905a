/*
 * Builds the single success card for the subscription step from DorveNorViewState. buildModels
 * adds nothing unless the state, a selected category and a plan are all present. The card's title
 * greets by first name, and its subtitle combines the plan amount with the category subject. A
 * click forwards the category value to the optional callbacks and logs a share event.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription

import android.view.View
import api.schema.Category
import buildconfig.AppConfigProvider
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.logShareSuccess
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.core.analytics.EventManager
import app.donate.DorveNorSuccessModel as MonthlyGoodSuccessModel_
import app.donate.SuccessCardView.SuccessCardModel

class DorveNorSuccessController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    private val stringProvider: DorveNorStrings,
    private val eventManager: EventManager
    ) : BaseEpoxyController<DorveNorViewState>("DorveNorStepSuccess", environmentProvider, logger) {

    /**
     * Assigned by the host; while null, a click still logs the share event.
     */
    var callbacks: Callbacks? = null

    override fun buildModels(data: DorveNorViewState?) {
        data ?: return
        // The selected category supplies the image, subject and value that the click reports.
        val category = data.findSelectedCategory() ?: return
        val plan = data.plan ?: return
        MonthlyGoodSuccessModel_().apply {
            id("dorveNorSuccess")
            val title = stringProvider.getNameGreeting(data.firstName)
            val sub = stringProvider.getAmountSummary(plan.amount, category.subject)
            withPopulateModel(
                SuccessCardModel(
                    title,
                    category.imageURL,
                    sub
                )
            )
            // The listener captures this build's category, so a later rebuild replaces it with the
            // new value.
            withClickListener(View.OnClickListener { _ ->
                callbacks?.onCategorySelected(category.value)
                eventManager.logShareSuccess(stringProvider.getSignupTitle())
            })
        }.addTo(this)
    }

    interface Callbacks {
        fun onCategorySelected(category: Category)
    }
}
