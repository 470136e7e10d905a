/*
 * Holds one immutable snapshot of a multi-step flow's screen: the current step, the chosen
 * category and plan, the loaded lists, and the request values. Helpers match the current selection
 * against those lists, and the nested step enum moves forward and back.
 */
package app.dorvenor

import api.schema.Category
import app.torvidex.TorviDexDetails
import app.torvidex.DorveNorCategoryInfo
import app.torvidex.PlanLevel
import app.basket2.ClientToken
import app.util.ifBothNonNull
import app.util.isEqualTo
import app.util.orZero
import java.math.BigDecimal
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import y4.b_2
import y4.i_2
import y4.k0_2
import y4.p_2
import y4.s0_2

data class DorveNorViewState(
    @k0_2 val step: DorveNorStep = DorveNorStep.default,
    @k0_2 val isEditing: Boolean = false,
    val firstName: String? = null,
    @k0_2 val category: Category? = null,
    @k0_2 val plan: DorveNorPlan? = null,
    val userEditedDonation: Boolean = false,
    val categoriesRequest: b_2<List<DorveNorCategoryInfo>> = s0_2,
    val categories: List<DorveNorCategoryInfo> = emptyList(),
    val defaultPlans: List<DorveNorPlan> = emptyList(),
    val torviDexDetails: TorviDexDetails? = null,
    val createSubscriptionRequest: b_2<Int> = s0_2,
    val updateCategoryRequest: b_2<Boolean> = s0_2,
    val torviDexRequest: b_2<TorviDexDetails> = s0_2,
    val brainTreeClientToken: b_2<ClientToken> = s0_2,
    val cancelRequest: b_2<Boolean> = s0_2,
    @k0_2 val dropInIsPresented: Boolean = false,
) : p_2 {
    /**
     * Returns null when either categoriesRequest() or category is null, or when no entry's value
     * matches the category.
     */
    fun findSelectedCategory(): DorveNorCategoryInfo? =
        ifBothNonNull(categoriesRequest(), category) { list, value ->
            list.firstOrNull { it.value == value }
        }

    /**
     * indexOfFirst yields -1 on no match, and takeIf turns that into null. A null plan or amount
     * makes every comparison false, which also gives null.
     */
    fun findPlanIndex(): Int? {
        return defaultPlans.indexOfFirst { plan?.amount?.isEqualTo(it.amount.orZero()) ?: false }
            .takeIf { it >= 0 }
    }

    fun getPlanByAmount(amount: BigDecimal?): PlanLevel? {
        // A null amount is compared as zero.
        val index = defaultPlans.indexOfFirst { it.amount isEqualTo amount.orZero() }
        // Maps the position in defaultPlans to the PlanLevel constant at the same position. For
        // example, the second default plan gives the second PlanLevel. A missing match (-1) or an
        // index past the constants gives null.
        return PlanLevel.values().getOrNull(index)
    }

    /**
     * Only true while editing. isDefaultStep ignores isEditing.
     */
    val isCategoryStep: Boolean
        get() = isEditing && step == DorveNorStep.CATEGORY

    val isPlanStep: Boolean
        get() = isEditing && step == DorveNorStep.PLAN

    val isDefaultStep: Boolean
        get() = step == DorveNorStep.default

    /**
     * True while either the client-token request or the subscription request is an i_2 instance.
     */
    val isLoading: Boolean
        get() = brainTreeClientToken is i_2 || createSubscriptionRequest is i_2

    enum class DorveNorStep {
        CATEGORY, PLAN, CHECKOUT;

        /**
         * Clamps at the end: CHECKOUT (ordinal 2) looks up index 3, finds nothing, and stays
         * CHECKOUT.
         */
        fun next() = values().getOrElse(ordinal + 1) { CHECKOUT }

        /**
         * Clamps at the start: CATEGORY looks up index -1 and falls back to default, which is
         * CATEGORY itself.
         */
        fun previous() = values().getOrElse(ordinal - 1) { default }

        companion object {
            val default = CATEGORY
        }
    }
}
