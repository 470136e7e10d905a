/*
 * Wraps an optional FloatRangeInput as range, so this filter is expressed only through bounds.
 */
package api.schema

import h5.Optional

data class FloatFilterInput(
    val range: Optional<FloatRangeInput> = Optional.Absent
) {
    override fun toString(): String {
        return "FloatFilterModifierInput(" +
        "range=${range})"
    }
}
