/*
 * Exposes the category step's header and subheader text, each read from its string resource on
 * every access.
 */
package app.dorvenor

import android.content.Context

class DorveNorCategoryStrings(
    private val context: Context,
) {
    val categoryStepHeader: String
        get() = context.getString(R.string.monthly_good_category_step_header)

    val categoryStepSubheader: String
        get() = context.getString(R.string.monthly_good_category_step_subhead)
}
