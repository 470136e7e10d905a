/*
 * Maps UserStats onto the InvitesView model and reads the highlight color and the three summary
 * templates from the view's context for InvitesView.bind to choose between.
 */
package app.lending.ui

import androidx.core.content.ContextCompat
import app.R
import app.lending.data.UserStats
import app.util.orZero
import app.util.orZeroInt

/**
 * Each stat passes through orZeroInt or orZero before reaching the model's non-null fields.
 */
val UserStats.invitesViewModel: InvitesView.Model
    get() = InvitesView.Model(
        invites = inviteeCount.orZeroInt(),
        loanCount = numberOfLoansByInvitees.orZeroInt(),
        amount = amountOfLoansByInvitees.orZero()
    )

val InvitesView.highlightColor: Int
    get() = ContextCompat.getColor(context, R.color.highlight)

val InvitesView.summaryDefault: String
    get() = context.getString(R.string.inviteSummaryDefault)

val InvitesView.summaryLong: String
    get() = context.getString(R.string.impactInviteSummaryLong)

val InvitesView.summaryShort: String
    get() = context.getString(R.string.impactInviteSummaryShort)
