/*
 * Pairs a loan with an effective time, which may be null.
 */
package app.basket2

import app.time.EffectiveTime

data class LoanTransaction(
    val effectiveTime: EffectiveTime?,
    val loanItem: LoanItem
)
