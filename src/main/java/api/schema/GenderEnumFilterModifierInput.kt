package api.schema

import h5.g0_2

/**
 * any and none take lists of GenderEnum; eq and ne take one value.
 */
data class GenderEnumFilterModifierInput(
  val any: g0_2<List<GenderEnum>> = g0_2.a_2,
  val eq: g0_2<GenderEnum> = g0_2.a_2,
  val ne: g0_2<GenderEnum> = g0_2.a_2,
  val none: g0_2<List<GenderEnum>> = g0_2.a_2
)
