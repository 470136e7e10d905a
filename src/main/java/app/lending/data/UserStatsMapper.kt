/*
 * Builds UserStats from a UserStatsQuery response, drawing on the lender, userStats, lendingStats
 * and loans blocks beneath my.
 */
package app.lending.data

import app.basket2.parseDecimal
import app.network.extensions.toLoan
import app.util.orZero
import app.util.orZeroInt
import org.lanralor.lending.network.queries.UserStatsQuery

fun UserStatsQuery.Data.toUserStats(): UserStats? {
    // Without a my block there is nothing to read, so the mapper returns null instead of a
    // UserStats.
    val my = my ?: return null
    return UserStats(
        memberSince = my.lender?.memberSince,
        loanCount = my.lender?.loanCount,
        inviteeCount = my.lender?.inviteeCount,
        amountLent = my.userStats?.amount_of_loans?.parseDecimal(),
        amountLentPercentile = my.lendingStats?.amountLentPercentile.orZeroInt(),
        borrowerCount = my.lendingStats?.lentTo?.borrowers?.totalCount.orZeroInt(),
        countryCodes = my.lendingStats?.lentTo?.countries?.values?.mapNotNull { it.isoCode } ?: emptyList(),
        totalAmountDeposited = my.lendingStats?.totalAmountDeposited?.parseDecimal().orZero(),
        numberOfLoansByInvitees = my.userStats?.number_of_loans_by_invitees,
        amountOfLoansByInvitees = my.userStats?.amount_of_loans_by_invitees?.parseDecimal(),
        recentLoans = my.loans?.values?.mapNotNull { it?.fragments?.loanFragment?.let { toLoan(it) } } ?: emptyList(),
    )
}
