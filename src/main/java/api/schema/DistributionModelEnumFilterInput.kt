/*
 * Filter input over LoanDistributionModelEnum values, with list tests (any, none) and single-value
 * tests (eq, ne), each Optional.Absent unless given.
 */
package api.schema

import h5.Optional

/**
 * Nothing here checks that the four conditions agree with each other.
 */
data class DistributionModelEnumFilterInput(
    val any: Optional<List<LoanDistributionModelEnum>> = Optional.Absent,
    val eq: Optional<LoanDistributionModelEnum> = Optional.Absent,
    val ne: Optional<LoanDistributionModelEnum> = Optional.Absent,
    val none: Optional<List<LoanDistributionModelEnum>> = Optional.Absent
) {
    override fun toString(): String {
        return "DistributionModelEnumFilterModifierInput(" +
        "any=${any}, " +
        "eq=${eq}, " +
        "ne=${ne}, " +
        "none=${none})"
    }
}
