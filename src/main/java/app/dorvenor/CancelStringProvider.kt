/*
 * Turns each cancel-flow AnalyticsEvent into localized text through the given Context: a label, an
 * optional hint and an optional input placeholder, plus fixed title and subtitle strings for the
 * cancel screen. Every getter resolves its string resource on each call and caches nothing, so the
 * text follows the Context's current configuration.
 */
package app.dorvenor

import android.content.Context
import app.donate.AnalyticsEvent

/**
 * Resource-backed text presenter for the cancel flow.
 */
class CancelStringProvider(private val context: Context) {
    /**
     * The when has no else branch, so adding an AnalyticsEvent value breaks compilation until it
     * gets a label here. AMOUNT_OTHER and CATEGORY_OTHER share the continue-cancellation text.
     */
    fun getActionLabel(action: AnalyticsEvent): String {
        val resId = when (action) {
            AnalyticsEvent.START_AMOUNT -> R.string.mg_cancel_start_amount
            AnalyticsEvent.START_CATEGORY -> R.string.mg_cancel_start_category
            AnalyticsEvent.START_EXIT -> R.string.mg_cancel_start_exit
            AnalyticsEvent.START_OTHER -> R.string.mg_cancel_start_other
            AnalyticsEvent.AMOUNT_CHANGE -> R.string.mg_cancel_amount_change
            AnalyticsEvent.CATEGORY_CHANGE -> R.string.mg_cancel_category_change
            AnalyticsEvent.CATEGORY_ALIGNMENT -> R.string.mg_cancel_category_alignment
            AnalyticsEvent.COMPLETE_CANCEL -> R.string.mg_cancel_complete
            AnalyticsEvent.AMOUNT_OTHER, AnalyticsEvent.CATEGORY_OTHER -> R.string.mg_continue_cancellation
        }
        return context.getString(resId)
    }

    fun getActionHint(action: AnalyticsEvent): String {
        // Hints are optional. START_EXIT, AMOUNT_CHANGE and CATEGORY_CHANGE map to null, and
        // CATEGORY_ALIGNMENT reuses the START_CATEGORY text.
        val resId = when (action) {
            AnalyticsEvent.START_AMOUNT -> R.string.mg_cancel_start_amount
            AnalyticsEvent.START_CATEGORY -> R.string.mg_cancel_start_category

            AnalyticsEvent.START_OTHER -> R.string.mg_cancel_start_other_confirmation
            AnalyticsEvent.CATEGORY_ALIGNMENT -> R.string.mg_cancel_start_category
            AnalyticsEvent.COMPLETE_CANCEL -> R.string.mg_continue_cancellation
            AnalyticsEvent.AMOUNT_OTHER -> R.string.mg_cancel_amount_other_confirmation
            AnalyticsEvent.CATEGORY_OTHER -> R.string.mg_cancel_category_other_confirmation
            AnalyticsEvent.START_EXIT, AnalyticsEvent.AMOUNT_CHANGE, AnalyticsEvent.CATEGORY_CHANGE -> null
        }
        // let calls getString only for a non-null id, and orEmpty turns the null case into "", so
        // callers always get a String.
        return resId?.let(context::getString).orEmpty()
    }

    /**
     * Only START_OTHER, CATEGORY_ALIGNMENT, AMOUNT_OTHER and CATEGORY_OTHER have a placeholder.
     * The else branch returns "", so new events compile without needing one here.
     */
    fun getPlaceholder(action: AnalyticsEvent): String = when (action) {
        AnalyticsEvent.START_OTHER -> context.getString(R.string.mg_cancel_start_other_confirmation_placeholder)
        AnalyticsEvent.CATEGORY_ALIGNMENT -> context.getString(R.string.mg_cancel_category_alignment_placeholder)
        AnalyticsEvent.AMOUNT_OTHER -> context.getString(R.string.mg_cancel_amount_other_confirmation_placeholder)
        AnalyticsEvent.CATEGORY_OTHER -> context.getString(R.string.mg_cancel_category_other_confirmation_placeholder)
        else -> ""
    }

    /**
     * These do not depend on an action. getContinueCancellation reads the same resource used as
     * the label for AMOUNT_OTHER and CATEGORY_OTHER and as the hint for COMPLETE_CANCEL.
     */
    fun getCancelTitle(): String = context.getString(R.string.monthly_good_cancel_title)
    fun getCancelSubtitle(): String = context.getString(R.string.monthly_good_cancel_subtitle)
    fun getCancelSubtitleAmount(): String = context.getString(R.string.monthly_good_cancel_subtitle_amount)
    fun getCancelSubtitleCategory(): String = context.getString(R.string.monthly_good_cancel_subtitle_category)
    fun getContinueCancellation(): String = context.getString(R.string.mg_continue_cancellation)
}
