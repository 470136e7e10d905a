/*
 * Filter input with a single optional boolean equality test, eq, defaulting to Optional.Absent.
 */
package api.schema

import h5.Optional

data class BoolKeyFilterInput(
    val eq: Optional<Boolean> = Optional.Absent
) {
    override fun toString(): String {
        return "BoolKeyFilterModifierInput(" +
        "eq=${eq})"
    }
}
