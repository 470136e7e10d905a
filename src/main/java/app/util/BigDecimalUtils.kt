/*
 * Money and percent helpers for BigDecimal. Formatting always uses the US dollar as currency, and
 * zero checks go through isZero, which several other helpers here rely on.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.min

/**
 * Percent is a fraction, not 0–100: 200 percentOf 0.15 gives 30.00. When the receiver is zero, it
 * comes back unrounded.
 */
fun BigDecimal.percentOf(percent: BigDecimal): BigDecimal {
    return if (isZero()) this else multiply(percent).setScale(
        2, RoundingMode.HALF_EVEN
    )
}

/**
 * Divides as Floats and caps the ratio at 1, then truncates to an Int. For example, 3 ratio 4
 * gives 75, and 5 ratio 4 gives 100. It returns 0 when either side is zero, which also avoids
 * dividing by zero.
 */
fun BigDecimal.ratioPercent(that: BigDecimal): Int {
    return if (isZero() || that.isZero()) 0 else {
        (
            min(
                toFloat() / that.toFloat(), 1f
            ) * 100
            ).toInt()
    }
}

fun BigDecimal.formatMoney(): String {
    // A scale of 1 or more after stripping zeros means the value has a fractional part. So 12.50
    // becomes 12.5 and prints with two decimals, while 12.00 becomes 12 and prints with none.
    return if (stripTrailingZeros().scale() >= 1) formatCurrencyTwoDecimals() else formatCurrencyNoDecimals()
}

private fun BigDecimal.formatCurrency(minDigits: Int, formatForUs: Boolean): String {
    val f: NumberFormat = if (formatForUs) DecimalFormat.getCurrencyInstance(Locale.US) else DecimalFormat.getCurrencyInstance()
    // Only the currency is forced to USD. Grouping and symbol placement still follow the default
    // locale unless formatForUs is set.
    f.currency = Currency.getInstance(Locale.US)
    f.minimumFractionDigits = minDigits
    f.maximumFractionDigits = minDigits
    return f.format(this)
}

fun BigDecimal.formatDecimal() = DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(this)

infix fun BigDecimal.isEqualTo(other: BigDecimal) = compareTo(other) == 0
inline val BigDecimal.isNotZero get() = !isZero()

fun BigDecimal.isZero(): Boolean = toDouble() == 0.0

fun BigDecimal?.orZero(): BigDecimal {
    return this ?: BigDecimal.ZERO
}

/**
 * Truncates rather than rounds. For example, 0.1234 times 100 is 12.34, which toInt cuts to 12,
 * and 12 / 100.0 gives "0.12".
 */
fun BigDecimal.toPercentText() = (multiply(BigDecimal(100)).toInt() / 100.0).toString()

/**
 * Turns a whole-number percent into a fraction before calling percentOf, so 15 becomes 0.15.
 */
fun BigDecimal.applyPercent(percent: Int) = percentOf(BigDecimal(percent).multiply(BigDecimal("0.01")))

fun BigDecimal.formatCurrencyNoDecimals(): String = formatCurrency(0, false)

fun BigDecimal.formatCurrencyTwoDecimals(): String = formatCurrency(2, false)

fun BigDecimal.formatCurrencyUs(): String = formatCurrency(0, true)
