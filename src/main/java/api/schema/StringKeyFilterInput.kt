/*
 * String counterpart of the key filters: list tests any and none, single-value tests eq and ne,
 * all optional.
 */
package api.schema

import h5.Optional

data class StringKeyFilterInput(
    val any: Optional<List<String>> = Optional.Absent,
    val eq: Optional<String> = Optional.Absent,
    val ne: Optional<String> = Optional.Absent,
    val none: Optional<List<String>> = Optional.Absent
) {
    override fun toString(): String {
        return "StringKeyFilterModifierInput(any=${any}, eq=${eq}, ne=${ne}, none=${none})"
    }
}
