/*
 * Combines two optional MinMaxRange values into one range covering both, for the range fields of
 * the filter merge. mergeRanges keeps whichever side is present, or merges both through
 * MinMaxRange.merge, which takes the smaller min and the larger max.
 */
package search.facets

import h5.g0_2 as Resource
import api.schema.MinMaxRange

/**
 * Merge min & max values with fallback defaults.
 */
private fun MinMaxRange.merge(that: MinMaxRange) = MinMaxRange(
    min = Resource.a(
        min.value.minBound(that.min.value)
    ),
    max = Resource.a(max.value.maxBound(that.max.value))
)

private fun Double?.minBound(that: Double?): Double = when {
    this != null && that == null -> this
    this == null && that != null -> that
    // With mins 2.0 and 5.0 the result is 2.0; when both are null it falls back to
    // -Double.MAX_VALUE.
    this != null && that != null -> if (this > that) that else this
    else -> -Double.MAX_VALUE
}

private fun Double?.maxBound(that: Double?): Double = when {
    this != null && that == null -> this
    this == null && that != null -> that
    this != null && that != null -> if (this > that) this else that
    else -> Double.MAX_VALUE
}

/**
 * Merge two range resources.
 * If either range is null or declined, coalesce to the other.
 */
internal fun Resource<MinMaxRange?>.mergeRanges(value: Resource<MinMaxRange?>): Resource<MinMaxRange?> {
    val range = this.value
    val that = value.value
    return when {
        range != null && that != null -> Resource.a(range.merge(that))
        // When neither side holds a range, the result is Resource.a_2.b.
        range == null -> if (that != null) value else Resource.a_2.b
        else -> this
    }
}
