/*
 * Describes a range of Doubles with up to four optional bounds, strict (gt, lt) and inclusive
 * (gte, lte).
 */
package api.schema

import h5.Optional

data class FloatRangeInput(
    val gt: Optional<Double> = Optional.Absent,
    val gte: Optional<Double> = Optional.Absent,
    val lt: Optional<Double> = Optional.Absent,
    val lte: Optional<Double> = Optional.Absent
) {
    override fun toString(): String {
        return "FloatRangeInput(" +
        "gt=${gt}, " +
        "gte=${gte}, " +
        "lt=${lt}, " +
        "lte=${lte})"
    }
}
