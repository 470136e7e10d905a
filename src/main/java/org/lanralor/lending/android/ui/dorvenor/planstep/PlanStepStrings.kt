/*
 * Resolves the localized texts for the plan step from Android resources through the given Context.
 * These are category labels with a highlighted subject, three benefit bullets per category and
 * tier, a pluralized loans-per-payment header, the amount label and the button text. Each method
 * maps its inputs to resource ids and reads them at call time, so results follow the Context's
 * current locale and configuration. Nothing is stored between calls. Unmapped inputs give an empty
 * string, an empty list or null instead of a lookup.
 */
package org.lanralor.lending.android.ui.dorvenor.planstep

import android.content.Context
import app.torvidex.DorveNorCategoryInfo
import app.torvidex.PlanLevel
import core.StyledText
import java.math.BigDecimal
import dorvenor.R
import api.schema.Category
import app.util.formatMoney

class PlanStepStrings(private val context: Context) {

    /**
     * Resolves ids in order, so bullets keep the order of their array; an empty array gives an
     * empty list.
     */
    private fun resolveStrings(vararg resIds: Int): List<String> = resIds.map { context.getString(it) }

    private fun getCategoryName(category: Category, isCustomPlan: Boolean): String {
        val res = if (isCustomPlan) {
            // Categories not listed here map to 0, which later produces an empty string instead of
            // a resource lookup.
            when (category) {
                Category.refugees -> R.string.monthly_good_category_newly_forcibly_displaced_custom
                Category.agriculture -> R.string.monthly_good_category_agriculture_custom
                Category.women -> R.string.monthly_good_category_female_entrepreneurs_custom
                Category.general -> R.string.monthly_good_category_woman_owned_small_businesses_custom
                Category.education -> R.string.monthly_good_category_student_borrowers_custom
                Category.eco_friendly -> R.string.monthly_good_category_eco_friendly_custom
                Category.us_borrowers -> R.string.monthly_good_category_borrowers_in_the_united_states_custom
                Category.disaster_relief_covid -> R.string.monthly_good_category_borrowers_affected_by_covid19
                else -> 0
            }
        } else {
            // Only the custom plan uses a category name, for the "Plan" item use a generic name
            R.string.monthly_good_category_generic_custom
        }

        // Android never assigns 0 as a resource id, so 0 marks "no text" here; passing it to
        // getString would throw Resources.NotFoundException.
        return if (res != 0) context.getString(res) else ""
    }

    /**
     * Builds the label from the category name, passing the category's subject as the "subject"
     * token and the highlight color to StyledText; for an unmapped custom category the template is
     * an empty string.
     */
    fun getCategoryLabel(category: DorveNorCategoryInfo, isCustomPlan: Boolean): CharSequence {
        val text = getCategoryName(category.value, isCustomPlan)
        return StyledText.begin(text)
            .addToken("subject", category.subject)
            .color(context.getColor(R.color.monthly_good_subject_highlight))
            .build()
    }

    /**
     * A null tier returns null, while a known tier with an unmapped category returns an empty
     * list, so callers can tell the two cases apart.
     */
    fun getPlanTierBullets(category: Category, planTier: PlanLevel?): List<String>? {
        planTier ?: return null
        // Each category and tier pair selects exactly three string ids, and several ids repeat
        // across pairs. The general and us_borrowers branches are identical at every tier. The LOW
        // tier of women, general and us_borrowers is the same.
        val bulletRes = when (category) {
            // The inner when has no else branch, so it must cover every PlanLevel; adding a level
            // requires a branch under each category here.
            Category.refugees -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.refugees_high_tier_benefit_1,
                    R.string.refugees_high_tier_benefit_2,
                    R.string.create_environmental_standards
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.support_small_business,
                    R.string.create_support_program,
                    R.string.empower_people
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.loans_transform_critical_needs,
                    R.string.refugees_low_tier_benefit_2,
                    R.string.refugees_low_tier_benefit_3
                )
            }

            Category.agriculture -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.grow_food,
                    R.string.buy_farming_materials,
                    R.string.organic_materials
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.plant_trees,
                    R.string.organic_farming,
                    R.string.reverse_the_effects
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.increase_crops,
                    R.string.buy_tools,
                    R.string.improve_farmland
                )
            }

            Category.women -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.help_female_led,
                    R.string.support_female_owned,
                    R.string.give_women_chance
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.support_three_entrepreneurs,
                    R.string.create_additional_income,
                    R.string.financial_autonomy
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.improve_profit,
                    R.string.buy_supplies,
                    R.string.builds_credit
                )
            }

            Category.general -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.loans_transform_critical_needs,
                    R.string.raise_living_standards,
                    R.string.reduce_inequalities
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.help_family,
                    R.string.support_borrowers,
                    R.string.uplift_entrepreneurs
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.improve_profit,
                    R.string.buy_supplies,
                    R.string.builds_credit
                )
            }

            Category.education -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.fund_three_educational,
                    R.string.help_provide_supplies,
                    R.string.expand_programs
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.fund_two_educational,
                    R.string.help_cover_supplies,
                    R.string.support_different_subjects
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.fund_one_educational,
                    R.string.help_buy_supplies,
                    R.string.support_specific_program
                )
            }

            Category.eco_friendly -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.buy_supplies,
                    R.string.energy_access,
                    R.string.eco_friendly_high_tier_benefit_3
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.expand_capacity,
                    R.string.create_supply_chains,
                    R.string.scale_up
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.eco_friendly_low_tier_benefit_1,
                    R.string.inputs_to_scale,
                    R.string.improve_farmland
                )
            }

            Category.disaster_relief_covid -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.boost_vaccination,
                    R.string.help_access_vaccinations,
                    R.string.expand_support_to_areas
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.positive_impact,
                    R.string.help_people_rebuild,
                    R.string.disaster_relief_medium_tier_benefit_3
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.support_fellow_borrowers,
                    R.string.show_kind,
                    R.string.disaster_relief_low_tier_benefit_3
                )
            }

            Category.us_borrowers -> when (planTier) {
                PlanLevel.HIGH -> intArrayOf(
                    R.string.loans_transform_critical_needs,
                    R.string.raise_living_standards,
                    R.string.reduce_inequalities
                )
                PlanLevel.MEDIUM -> intArrayOf(
                    R.string.help_family,
                    R.string.support_borrowers,
                    R.string.uplift_entrepreneurs
                )
                PlanLevel.LOW -> intArrayOf(
                    R.string.improve_profit,
                    R.string.buy_supplies,
                    R.string.builds_credit
                )
            }

            else -> intArrayOf()
        }

        // Spreads the id array into the vararg; agriculture with LOW resolves increase_crops,
        // buy_tools and improve_farmland, in that order.
        return resolveStrings(*bulletRes)
    }

    /**
     * A non-null count both picks the plural form and fills the format argument; in English, 1
     * selects the "one" form and 3 the "other" form. Null falls back to a fixed unknown-count
     * string.
     */
    fun getLoanCountText(loanCount: Int?): String {
        return loanCount
            ?.let { context.resources.getQuantityString(R.plurals.loans_per_payment, it, loanCount) }
            ?: context.getString(R.string.monthly_good_plan_loan_per_payment_unknown)
    }

    /**
     * Picks the custom or guide amount label resource by plan type.
     */
    fun getAmountLabel(isCustomPlan: Boolean): String {
        val resId = if (isCustomPlan) {
            R.string.monthly_good_plan_amount_custom
        } else {
            R.string.monthly_good_plan_amount_guide
        }

        return context.getString(resId)
    }

    /**
     * A non-null amount is formatted with formatMoney, inserted as the "amount" token and returned
     * as a plain String through buildString; null gives the fixed custom button text.
     */
    fun getButtonText(planAmount: BigDecimal?): String {
        return planAmount
            ?.let { amount ->
                StyledText.begin(context.getString(R.string.monthly_good_plan_button_amount_text))
                    .addToken("amount", amount.formatMoney())
                    .buildString()
            }
            ?: context.getString(R.string.monthly_good_plan_button_custom_text)
    }
}
