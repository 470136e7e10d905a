package app.lending.data

import java.math.BigDecimal
import java.util.Date

/**
 * Holds the user's first name, balances, promo expiration, next repayment and auto-lend dates.
 */

data class UserBalances(
    val firstName: String?,
    val balance: BigDecimal?,
    val promoBalance: BigDecimal?,
    val amountOutstanding: BigDecimal?,
    val nextPromoExpiration: Date?,
    val nextExpectedRepaymentDate: Date?,
    val autoLendEligibleDate: Date?,
    val autoLendBalanceIdleSince: Date?
)
