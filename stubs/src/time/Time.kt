// Stand-in for the renamed threetenbp names (org.threeten.bp) that the given code imports from
// time: each is a type alias of the real class.
package time

typealias EffectiveTime = org.threeten.bp.Instant

typealias TimeSpan = org.threeten.bp.Duration

typealias Duration = org.threeten.bp.Duration

typealias TimeException = org.threeten.bp.DateTimeException

typealias Year = org.threeten.bp.Year

typealias Timestamp2 = org.threeten.bp.YearMonth
