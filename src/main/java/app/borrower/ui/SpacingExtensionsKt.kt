/*
 * Converts each non-null side of a Spacing from dp to pixels and sets it as a margin, leaving any
 * null side at its current margin.
 */
package app.borrower.ui

import android.content.Context
import android.view.ViewGroup
import app.util.dpToPxInt

fun ViewGroup.MarginLayoutParams.applySpacing(context: Context, spacing: Spacing) {
    setMargins(
        spacing.left?.dpToPxInt(context) ?: leftMargin,
        spacing.top?.dpToPxInt(context) ?: topMargin,
        spacing.right?.dpToPxInt(context) ?: rightMargin,
        spacing.bottom?.dpToPxInt(context) ?: bottomMargin
    )
}
