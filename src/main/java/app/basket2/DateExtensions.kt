package app.basket2

import java.util.Calendar
import java.util.Date
import nt.o_2
import nt.p_2

/**
 * Converts a Date to a year-month value, ignoring the day and time elements.
 * 
 * @param calendar Calendar instance used to read the date's fields. If not provided,
 *                 a new instance will be created.
 * @return the year and month of the date (January is month 1)
 */
fun Date.toYearMonth(
    calendar: Calendar = Calendar.getInstance(),
): p_2 {
    // This mutates the calendar passed in, so a shared calendar keeps this date afterwards.
    calendar.time = this
    // Fields are read in the calendar's own time zone, so the same Date can give a different month
    // under another zone.
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    // Calendar months are zero-based
    return p_2.of(year, month + 1)
}

/**
 * The year portion of a year-month value.
 */
val p_2.yearValue: o_2
    get() = o_2.of(this.year)

/**
 * Creates a year value from an integer year.
 * 
 * @return the year value for the specified year
 */
fun Int.yearFromInt(): o_2 {
    return o_2.of(this)
}
