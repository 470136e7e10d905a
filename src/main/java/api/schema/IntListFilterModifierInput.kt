package api.schema

import h5.g0_2

/**
 * Only this filter has all; all, any and none take lists.
 */
data class IntListFilterModifierInput(
  val all: g0_2<List<Int>> = g0_2.a_2,
  val any: g0_2<List<Int>> = g0_2.a_2,
  val eq: g0_2<Int> = g0_2.a_2,
  val ne: g0_2<Int> = g0_2.a_2,
  val none: g0_2<List<Int>> = g0_2.a_2
)
