/*
 * Extension helpers over LoanItem turn raw amounts into fundraising figures and parse
 * comma-grouped strings into BigDecimal. Available, remaining and percent-funded figures all come
 * from loanAmount, amountFundraised and amountReserved, and the available figure is built on top
 * of the remaining figure.
 */
package app.basket2

import app.util.formatCurrencyNoDecimals
import app.util.isZero
import java.math.BigDecimal
import kotlin.math.min

/**
 * Every comma is removed before parsing, so "1,250.50" gives 1250.50, and any other malformed text
 * returns null instead of throwing.
 */
fun String.parseDecimal(): BigDecimal? = try {
    BigDecimal(this.replace(",", ""))
} catch (e: NumberFormatException) {
    null
}

/** [parseDecimal] in call form: `parseDecimal("1,250.50")`. */
@JvmName("parseDecimalOf")
fun parseDecimal(value: String): BigDecimal? = value.parseDecimal()

/**
 * Reserved money is subtracted from what remains and the result is floored at zero, so loan 500,
 * raised 300, reserved 250 gives 200 − 250, which clamps to 0.
 */
fun LoanItem.fundraisingAvailable(): BigDecimal? = this.fundraisingRemaining()?.subtract(amountReserved)?.max(BigDecimal.ZERO)

/**
 * Flooring at zero makes an overfunded loan report 0 instead of a negative amount.
 */
fun LoanItem.fundraisingRemaining(): BigDecimal = loanAmount.subtract(amountFundraised).max(BigDecimal.ZERO)

/**
 * This difference is not floored, unlike fundraisingRemaining.
 */
fun LoanItem.formatAmountRemaining() = loanAmount.subtract(amountFundraised).formatCurrencyNoDecimals()

fun LoanItem.extractDescription(): String? = description

fun LoanItem.decapitalizeUse() = use.replaceFirstChar { it.lowercase() }

fun LoanItem.isFundraising(): Boolean = loanStatus == LoanStatus.FUNDRAISING

// null if the loan is not fundraising or has no loan amount
fun LoanItem.percentFunded(): Int? = when {
    this.loanStatus != LoanStatus.FUNDRAISING -> null
    // A zero loan amount returns null, which keeps the division below from dividing by zero.
    loanAmount.isZero() -> null
    // Otherwise the ratio is capped at 1 and truncated, so 300 of 1200 gives 25 and any
    // overfunding gives 100.
    amountFundraised.isZero() -> 0
    else -> (min(amountFundraised.toFloat() / loanAmount.toFloat(), 1f) * 100).toInt()
}
