/*
 * Holds a lender's profile and lending statistics as built by toUserStats; nullable fields mirror
 * absent response values, while non-null ones get defaults from the mapper.
 */
package app.lending.data

import app.basket2.LoanItem
import java.math.BigDecimal
import java.util.Date

data class UserStats(
    val memberSince: Date?,
    val loanCount: Int?,
    val inviteeCount: Int?,
    val amountLent: BigDecimal?,
    val amountLentPercentile: Int,
    val borrowerCount: Int,
    val countryCodes: List<String>?,
    val totalAmountDeposited: BigDecimal,
    val numberOfLoansByInvitees: Int?,
    val amountOfLoansByInvitees: BigDecimal?,
    val recentLoans: List<LoanItem>,
)
