/*
 * Formats Dates and converts between Date and EffectiveTime through epoch milliseconds. Conversion
 * exceptions become null. daysBetween converts both ends with toLocalDate and combines them with
 * ifBothNonNull, so a failed conversion on either side gives null instead of throwing.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import time.EffectiveTime
import time.TimeException
import time.TimeSpan

fun Date.formatMonthYear() = SimpleDateFormat("MMM yyyy", Locale.US).format(this)

/**
 * The default end is the current instant, which daysUntilNow relies on.
 */
fun Date.daysBetween(future: Date = Date()): Long? {
    return ifBothNonNull(
        toLocalDate(),
        future.toLocalDate()
    ) { start, end -> TimeSpan.between(start, end).toDays() }
}

fun Date.daysUntilNow(): Long? {
    return daysBetween()
}

/**
 * Uses the default locale, unlike formatMonthYear, which fixes it to US.
 */
fun Date.formatLong(): String = SimpleDateFormat.getDateInstance(DateFormat.LONG).format(this)

fun EffectiveTime.toDate(): Date? {
    try {
        // If toEpochMilli throws ArithmeticException, the catch below turns it into null.
        return Date(toEpochMilli())
    } catch (ignore: ArithmeticException) {
    }
    return null
}

fun Date.toLocalDate(): EffectiveTime? {
    try {
        return EffectiveTime.ofEpochMilli(time)
    } catch (_: TimeException) {
    }
    return null
}
