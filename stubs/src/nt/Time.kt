// Stand-in for the obfuscated names of threetenbp's date and time classes (org.threeten.bp), which
// the given code imports from nt. Each is a type alias of the real class, so values pass to and
// from the library (and the JSON adapters that make them) unchanged.
package nt

/** Duration. */
typealias d_2 = org.threeten.bp.Duration

/** Instant. */
typealias e_2 = org.threeten.bp.Instant

/** Month. */
typealias i_2 = org.threeten.bp.Month

/** Duration, as the code names it where it makes a day count from a Long (ofDays). */
typealias m_2 = org.threeten.bp.Duration

/** Year. */
typealias o_2 = org.threeten.bp.Year

/** YearMonth. */
typealias p_2 = org.threeten.bp.YearMonth

/** ZoneId. */
typealias q_2 = org.threeten.bp.ZoneId

/** ZonedDateTime. */
typealias t_2 = org.threeten.bp.ZonedDateTime

/** YearMonth, under the name the repayments state gives its month. */
typealias Timestamp2 = org.threeten.bp.YearMonth
