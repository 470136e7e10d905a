/*
 * Builds UserBalances from a UserBalancesQuery response, copying the account and stats fields and
 * deriving two auto-lend dates from the autolend profile.
 */
package app.lending.data

import app.basket2.parseDecimal
import app.util.ifBothNonNull
import app.util.toDate
import org.lanralor.lending.network.queries.UserBalancesQuery
import org.threeten.bp.Instant
import org.threeten.bp.Period
import java.util.Date

/**
 * Null only when the response has no my section; every other field is null on its own when its
 * part of the response is missing.
 */
internal val UserBalancesQuery.Data.toUserBalances: UserBalances?
    get() = this.my?.let {
        // Balance, promo balance and outstanding amount are parsed from strings with parseDecimal,
        // while the dates are copied as they are.
        UserBalances(
            it.userAccount?.firstName,
            it.userAccount?.balance?.let { parseDecimal(it) },
            it.userAccount?.promoBalance?.let { parseDecimal(it) },
            it.userStats?.amount_outstanding?.let { parseDecimal(it) },
            it.userAccount?.nextPromoExpiration,
            it.userAccount?.nextExpectedRepaymentDate,
            getAutolendEligibleDate(it.autolendProfile),
            getIdleSince(it.autolendProfile)
        )
    }

/**
 * Both flags must be exactly true, so a null flag counts as off.
 */
private fun getAutolendEligibleDate(profile: UserBalancesQuery.AutolendProfile?): Date? =
    if (profile != null && profile.isEnabled == true && profile.idleCreditOptIn == true) {
        // The eligible date is the idle start plus lendAfterDaysIdle days. For example, a start at
        // 1,000,000 ms and 2 days gives 173,800,000 ms.
        ifBothNonNull(profile.lendAfterDaysIdle, profile.cIdleStartTime) { days, idleStart ->
            Instant.ofEpochMilli(idleStart.time)
                .plus(Period.ofDays(days))
                .toDate()
        }
    } else {
        null
    }


/**
 * Returns the later of the last manual loan time and the idle start time while auto-lending is
 * enabled.
 */
private fun getIdleSince(profile: UserBalancesQuery.AutolendProfile?): Date? {
    // A disabled or missing profile gives null even when its times are set.
    if (profile == null || profile.isEnabled != true) return null
    val lastManualLoanTime = profile.lastManualLoanTime
    val cIdleStartTime = profile.cIdleStartTime
    return when {
        lastManualLoanTime == null -> cIdleStartTime
        cIdleStartTime == null -> lastManualLoanTime
        // When both times are equal, cIdleStartTime is returned. When both are null, the first
        // branch returns null.
        lastManualLoanTime <= cIdleStartTime -> cIdleStartTime
        else -> lastManualLoanTime
    }
}
