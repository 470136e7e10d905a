/*
 * Filters on GenderEnum by one value (equalTo, notEqualTo) or by a list (anyOf, noneOf).
 */
package api.schema

import h5.g0_2

data class GenderEnumFilterModifierInput(
  val anyOf: g0_2<List<GenderEnum>> = g0_2.a_2,
  val equalTo: g0_2<GenderEnum> = g0_2.a_2,
  val notEqualTo: g0_2<GenderEnum> = g0_2.a_2,
  val noneOf: g0_2<List<GenderEnum>> = g0_2.a_2
)
