package ranges

import api.schema.MinMaxRange
import h5.g0_2
import org.lanralor.lending.search.model.criteria.range.SearchCriteriaRange

/**
 * The three bands a ranged criteria is split into by its two bounds: below the lower bound,
 * between the bounds, and above the upper bound.
 */
enum class RangeStep {
    LOW,
    MEDIUM,
    HIGH,
}

/**
 * The range of the given step: LOW is open below the lower bound, HIGH open above the upper one.
 */
fun createRange(step: RangeStep, lowerBound: Double, upperBound: Double): SearchCriteriaRange =
    when (step) {
        RangeStep.LOW -> SearchCriteriaRange(null, lowerBound)
        RangeStep.MEDIUM -> SearchCriteriaRange(lowerBound, upperBound)
        RangeStep.HIGH -> SearchCriteriaRange(upperBound, null)
    }

/**
 * The range as a search filter input; an open end is left out.
 */
fun formatRange(range: SearchCriteriaRange): MinMaxRange =
    MinMaxRange(min = g0_2.a(range.min), max = g0_2.a(range.max))

/**
 * Parses "min,max" as used in search links; either side may be empty for an open end. Text that
 * holds no number at all gives null.
 */
fun String.parseRange(): SearchCriteriaRange? {
    val parts = split(",")
    if (parts.size != 2) return null
    val min = parts[0].trim().toDoubleOrNull()
    val max = parts[1].trim().toDoubleOrNull()
    if (min == null && max == null) return null
    return SearchCriteriaRange(min, max)
}

/**
 * The step that this range falls into between the two bounds, judged by its middle (or its one
 * closed end).
 */
fun SearchCriteriaRange.buildRange(lowerBound: Double, upperBound: Double): RangeStep {
    val lo = min
    val hi = max
    val middle = when {
        lo != null && hi != null -> (lo + hi) / 2
        lo != null -> lo
        else -> hi ?: lowerBound
    }
    return when {
        lo == null || middle < lowerBound -> RangeStep.LOW
        hi == null || middle >= upperBound -> RangeStep.HIGH
        else -> RangeStep.MEDIUM
    }
}
