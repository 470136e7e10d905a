package api.schema

import h5.g0_2

/**
 * any and none take lists; eq and ne take a single Int.
 */
data class IntKeyFilterModifierInput(
  val any: g0_2<List<Int>> = g0_2.a_2,
  val eq: g0_2<Int> = g0_2.a_2,
  val ne: g0_2<Int> = g0_2.a_2,
  val none: g0_2<List<Int>> = g0_2.a_2
)
