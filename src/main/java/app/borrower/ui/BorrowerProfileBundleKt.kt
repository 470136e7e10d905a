/*
 * Turns a LoanItem into the BorrowerProfileBundle passed to navigation. A missing country becomes
 * an empty string, and isFundraising is true only when the loan status is FUNDRAISING.
 */
package app.borrower.ui

import app.basket2.LoanItem
import app.basket2.LoanStatus
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.percentFunded
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle

fun LoanItem.toBorrowerProfileBundle(): BorrowerProfileBundle {
    return BorrowerProfileBundle(
        id = loanId,
        imageUrl = imageUrl,
        progress = percentFunded(),
        amountRemaining = formatAmountRemaining(),
        isFundraising = loanStatus == LoanStatus.FUNDRAISING,
        name = loanName,
        country = country ?: "",
        use = decapitalizeUse()
    )
}
