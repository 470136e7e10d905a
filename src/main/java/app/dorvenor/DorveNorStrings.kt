/*
 * Gathers Monthly Good copy from several per-screen providers behind one object, so screens depend
 * only on this class. Each getter forwards to a single provider, and all providers are built
 * eagerly from the same Context when this class is constructed. Only getStepTitle formats text
 * itself.
 */
package app.dorvenor

import android.content.Context
import android.view.View
import app.torvidex.DorveNorCategoryInfo
import app.torvidex.PlanLevel
import core.StyledText
import app.donate.AnalyticsEvent
import java.math.BigDecimal
import org.lanralor.lending.android.ui.dorvenor.planstep.PlanStepStrings
import api.schema.Category

/**
 * Centralized access to Monthly Good UI copy.
 */
class DorveNorStrings(private val context: Context) {

    /**
     * This is its own DayLabelProvider, separate from the lazy one inside CheckoutTextProvider.
     */
    private val dayLabelProvider = DayLabelProvider(context)
    /**
     * categoryStrings holds DorveNorUpsellStrings and planStrings holds DorveNorCategoryStrings.
     * The getters below read through these fields as they stand.
     */
    private val categoryStrings = DorveNorUpsellStrings(context)
    private val planStrings = DorveNorCategoryStrings(context)
    private val planStepStrings = PlanStepStrings(context)
    private val checkoutStrings = CheckoutTextProvider(context)
    private val donationStrings = DorveNorDonationStrings(context)
    private val snackbarStrings = DorveNorSuccessStrings(context)
    private val cancelStrings = CancelStringProvider(context)
    private val editSnackbarStrings = EditSnackbarStrings(context)

    /**
     * The plan summary and detail are the category step's header and subheader.
     */
    fun getPlanSummary(): String = planStrings.categoryStepHeader

    fun getPlanDetail(): String = planStrings.categoryStepSubheader

    /**
     * The category getters read upsell fields: hint is the skip button, subtitle the upsell title,
     * title the body, and description the continue button.
     */
    fun getCategoryHint(): String = categoryStrings.upsellSkipButton

    fun getCategorySubtitle(): String = categoryStrings.upsellTitle

    fun getCategoryTitle(): String = categoryStrings.upsellBody

    fun getCategoryDescription(): String = categoryStrings.upsellContinueButton

    fun getCategoryLabel(category: DorveNorCategoryInfo, isCustom: Boolean): CharSequence =
        planStepStrings.getCategoryLabel(category, isCustom)
    fun getPlanAmountText(planAmount: BigDecimal?): String = planStepStrings.getButtonText(planAmount)

    /**
     * A null bullet list from planStepStrings becomes an empty list.
     */
    fun getPlanTiers(category: Category, planTier: PlanLevel?): List<String> = planStepStrings.getPlanTierBullets(category, planTier).orEmpty()

    fun getLoanCountText(loanCount: Int?): String = planStepStrings.getLoanCountText(loanCount)

    fun getPlanFrequencyLabel(isCustom: Boolean): String = planStepStrings.getAmountLabel(isCustom)

    fun getStepButtonText(isEditing: Boolean): String = checkoutStrings.getStepButtonText(isEditing)

    fun getCancelTitle(): String = cancelStrings.getCancelTitle()

    fun getCancelSubtitle(): String = cancelStrings.getCancelSubtitle()

    fun getCancelSubtitleAmount(): String = cancelStrings.getCancelSubtitleAmount()

    fun getCancelSubtitleCategory(): String = cancelStrings.getCancelSubtitleCategory()

    fun getCancelContinueText(): String = cancelStrings.getContinueCancellation()

    fun getActionLabel(action: AnalyticsEvent): String = cancelStrings.getActionLabel(action)

    fun getPlaceholder(action: AnalyticsEvent): String = cancelStrings.getPlaceholder(action)

    fun getActionHint(action: AnalyticsEvent): String = cancelStrings.getActionHint(action)

    fun getSubheaderText(dayOfMonth: Int, clickListener: View.OnClickListener): CharSequence = checkoutStrings.getSubheaderText(dayOfMonth, clickListener)
    fun getCheckoutHeader(category: DorveNorCategoryInfo): String = checkoutStrings.getCheckoutHeader(category)

    /**
     * The greeting, amount summary and signup title come from DorveNorSuccessStrings.
     */
    fun getNameGreeting(name: String?): String = snackbarStrings.getSuccessHeader(name)

    fun getAmountSummary(amount: BigDecimal, category: String): String = snackbarStrings.getSuccessSubheader(amount, category)

    fun getSignupTitle(): String = snackbarStrings.successButton

    fun getSaveSuccessMessage(): String = editSnackbarStrings.getSaveSuccessMessage()

    fun getEditSuccessMessage(): String = editSnackbarStrings.getEditSuccessMessage()

    fun getEditFailureMessage(): String = editSnackbarStrings.getEditFailureMessage()

    fun getEditErrorMessage(): String = editSnackbarStrings.getEditErrorMessage()

    fun getCancelLoadingMessage(): String = editSnackbarStrings.getCancelLoadingMessage()

    fun getLoadingCategoryMessage(): String = editSnackbarStrings.getLoadingCategoryMessage()

    /**
     * The donation getters map as follows: title is the body, subtitle the custom text, hint the
     * header, button the "none" text, and confirm the alternate header.
     */
    fun getDonationTitle(): String = donationStrings.donationBody

    fun getDonationSubtitle(): String = donationStrings.donationCustom

    fun getDonationHint(): String = donationStrings.donationHeader

    fun getDonationButton(): String = donationStrings.donationNone

    fun getDonationConfirm(): String = donationStrings.donationHeaderAlt

    fun getDayLabel(dayOfMonth: Int): String? = dayLabelProvider.getDayLabel(dayOfMonth)

    /**
     * In editing mode this returns "" so no step counter is shown. Otherwise the step and total
     * tokens are filled, so current 2 and total 3 fill the title's two placeholders with 2 and 3.
     */
    fun getStepTitle(current: Int, total: Int, isEditing: Boolean): String {
        if (isEditing) return ""
        return StyledText.begin(
            context.getString(R.string.monthly_good_title)
        ).addTokenObject(
            "step",
            current
        ).addTokenObject(
            "total",
            total
        ).buildString()
    }
}
