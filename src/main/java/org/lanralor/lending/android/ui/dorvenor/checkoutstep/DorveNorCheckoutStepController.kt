package org.lanralor.lending.android.ui.dorvenor.checkoutstep

import app.donate.MGCheckoutModel
import app.donate.MonthlyPlanView
import app.log.Logger
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.logCheckoutClick
import app.dorvenor.logDonationClick
import app.util.formatCurrencyTwoDecimals
import buildconfig.AppConfigProvider
import javax.inject.Inject
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.core.analytics.EventManager

/**
 * Controller for [DorveNorCheckoutStepFragment]
 */
class DorveNorCheckoutStepController @Inject constructor(
    private val stringProvider: DorveNorStrings,
    private val eventManager: EventManager,
    logger: Logger,
    environmentProvider: AppConfigProvider
) :
    BaseEpoxyController<DorveNorViewState>(
        "DorveNorCheckoutStep",
        environmentProvider,
        logger
    ) {

    /**
     * Only set while the fragment is resumed; every click handler calls through ?. so clicks while
     * paused still log but trigger no callback.
     */
    var callbacks: CheckoutCallbacks? = null

    override fun buildModels(state: DorveNorViewState?) {
        // A null state builds no models, leaving the list empty.
        state?.let {
            // We can't show this step with an invalid state
            val category = it.findSelectedCategory() ?: return
            // Without a plan there is nothing to check out, so no model is added.
            val plan = it.plan ?: return

            // Read once so the button label and the label logged on checkout always match for this
            // build.
            val editing = it.isEditing

            MGCheckoutModel().apply {
                // Only one model is ever added, so a fixed id is enough.
                id("mgCheckoutModel")
                setPopulate(
                    MonthlyPlanView.MonthlyPlanViewModel(
                        stringProvider.getCheckoutHeader(category),
                        stringProvider.getSubheaderText(plan.dayOfMonth) {
                            callbacks?.onChangeDay()
                        },
                        stringProvider.getStepButtonText(isEditing = editing),
                        plan,
                        category
                    )
                )
                setCheckout {
                    // The callback runs before logging; logging happens even when no callback is
                    // attached.
                    callbacks?.onCheckout(plan)
                    eventManager.logCheckoutClick(
                        stringProvider.getStepButtonText(isEditing = editing)
                    )
                }
                setDonate {
                    callbacks?.onDonate()
                    // The amount is logged as a two-decimal currency string rather than a raw
                    // number.
                    eventManager.logDonationClick(plan.donateAmount.formatCurrencyTwoDecimals())
                }
                add(this)
            }
        }
    }

    /** Callbacks for this step in the flow. */
    interface CheckoutCallbacks {
        /** Called when the user wants to select their subscription day. */
        fun onChangeDay()
        /** Called when the user confirms the selected plan and would like to navigate to the checkout.*/
        fun onCheckout(plan: DorveNorPlan)
        /** Called when the user would like to donate a lump sum directly */
        fun onDonate()
    }
}
