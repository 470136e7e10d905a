/*
 * Filter input with five optional string conditions: list-valued all, any and none, and
 * single-valued eq and ne.
 */
package api.schema

import h5.Optional

data class StringListFilterInput(
    val all: Optional<List<String>> = Optional.Absent,
    val any: Optional<List<String>> = Optional.Absent,
    val eq: Optional<String> = Optional.Absent,
    val ne: Optional<String> = Optional.Absent,
    val none: Optional<List<String>> = Optional.Absent
) {
    /**
     * Lists all five fields in declaration order.
     */
    override fun toString(): String {
        return "StringListFilterModifierInput(" +
        "all=${all}, " +
        "any=${any}, " +
        "eq=${eq}, " +
        "ne=${ne}, " +
        "none=${none})"
    }
}
