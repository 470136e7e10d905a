// Stand-in for the renamed threetenbp names (org.threeten.bp) that the given code imports from
// app.time: each is a type alias of the real class.
package app.time

typealias EffectiveTime = org.threeten.bp.Instant

typealias YearMonth = org.threeten.bp.YearMonth

typealias ZonedTime = org.threeten.bp.ZonedDateTime
