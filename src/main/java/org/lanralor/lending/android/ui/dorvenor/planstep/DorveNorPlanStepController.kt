/*
 * Builds the Epoxy item list for the plan step from DorveNorViewState: one card per default plan,
 * relabelled with the selected category, then a fixed custom-plan card. Selection comes from
 * visibility rather than clicks. When a card reaches FOCUSED_VISIBLE, the controller reports it
 * through Callbacks and logs an amount change through eventManager. Card text comes from
 * stringProvider, and the divisor that turns an amount into a loan count comes from remoteConfig.
 */
package org.lanralor.lending.android.ui.dorvenor.planstep

import buildconfig.AppConfigProvider
import com.airbnb.epoxy.VisibilityState
import app.donate.CustomPlanCardView
import app.donate.CustomPlanItemModel
import app.donate.PlanCardView
import app.donate.PlanItemModel
import java.math.BigDecimal
import java.math.RoundingMode
import app.log.Logger
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.logAmountChange
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.core.analytics.EventManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.subscriptionLoanNoteSize

class DorveNorPlanStepController(
    private val stringProvider: DorveNorStrings,
    private val eventManager: EventManager,
    private val remoteConfig: RemoteConfig,
    logger: Logger,
    environmentProvider: AppConfigProvider
) : BaseEpoxyController<DorveNorViewState>("DorveNorPlanStep", environmentProvider, logger) {

    var callbacks: Callbacks? = null

    /**
     * With no state or no selected category nothing is added, not even the custom card, so the
     * list renders empty.
     */
    override fun buildModels(viewState: DorveNorViewState?) {
        if (viewState == null) return
        val selectedCategory = viewState.findSelectedCategory() ?: return
        val plans = viewState.defaultPlans.map {
            // Update each default plan to have the selected category
            it.copy(category = selectedCategory.value)
        }
        if (plans.isNotEmpty()) {
            // The loan count is the amount divided by the remote note size, rounded HALF_EVEN at
            // the amount's own scale and then converted with toInt. With a note size of 25, an
            // amount of 75 gives 3, 40 gives 1.6 and rounds to 2, and 30 gives 1.2 and rounds to
            // 1.
            plans.forEach { plan ->
                val loanCount = plan.amount.divide(
                    BigDecimal(remoteConfig.subscriptionLoanNoteSize),
                    RoundingMode.HALF_EVEN
                ).toInt()
                val planItem = PlanItemModel().apply {
                    // The amount is the item id, so default plans must have different amounts to
                    // keep their ids unique.
                    id(plan.amount)
                    // The bullets use plan.category, which after the copy above equals the
                    // selected category; a null tier list becomes an empty bullet list.
                    setPopulate(
                        PlanCardView.PlanCardModel(
                            imageUrl = selectedCategory.imageURL,
                            header = stringProvider.getLoanCountText(loanCount),
                            subheader = stringProvider.getPlanFrequencyLabel(isCustom = false),
                            description = stringProvider.getCategoryLabel(
                                selectedCategory,
                                isCustom = false
                            ),
                            bullets = stringProvider.getPlanTiers(plan.category, plan.tier).orEmpty()
                        )
                    )
                    // Scrolling a card into focus both selects the plan and logs its formatted
                    // amount; the event is logged even when callbacks is null, and it fires again
                    // each time the card regains focus.
                    setVisibilityStateChangedListener { _, _, visibilityState ->
                        if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
                            callbacks?.onPlanSelected(plan)
                            eventManager.logAmountChange(
                                stringProvider.getPlanAmountText(plan.amount),
                                plan.amount
                            )
                        }
                    }
                }
                add(planItem)
            }
        }
        val customPlanItem = CustomPlanItemModel().apply {
            // A constant id keeps the custom card stable across rebuilds; it is always added after
            // the default plans.
            id("custom_plan")
            setPopulate(
                CustomPlanCardView.CustomPlanCardModel(
                    imageUrl = selectedCategory.imageURL,
                    description = stringProvider.getCategoryLabel(selectedCategory, isCustom = true)
                )
            )
            // Focusing the custom card reports no plan and logs the change with null passed as
            // both the amount for the text and the value.
            setOnVisibilityStateChangedListener { _, _, visibilityState ->
                if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
                    callbacks?.onCustomPlanSelected()
                    eventManager.logAmountChange(
                        stringProvider.getPlanAmountText(planAmount = null),
                        value = null
                    )
                }
            }
        }
        add(customPlanItem)
    }

    /**
     * Implemented by the host to learn which card is focused; either method can be called again
     * whenever a card comes back into focus.
     */
    interface Callbacks {
        fun onPlanSelected(plan: DorveNorPlan)

        fun onCustomPlanSelected()
    }
}
