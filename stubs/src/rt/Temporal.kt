// Stand-in for the obfuscated names of threetenbp's temporal package (org.threeten.bp.temporal):
// ChronoUnit, and utc(), the UTC zone that the deposit-date code turns server times into.
package rt

import org.threeten.bp.ZoneOffset

/** ChronoUnit. */
typealias b_2 = org.threeten.bp.temporal.ChronoUnit

/** The UTC zone offset. */
fun utc(): ZoneOffset = ZoneOffset.UTC
