/*
 * Int filter with the four comparisons of IntKeyFilterModifierInput plus a Range; every field
 * defaults to g0_2.a_2.
 */
package api.schema

import h5.g0_2

data class IntFilterModifierInput(
  val anyOf: g0_2<List<Int>> = g0_2.a_2,
  val equalTo: g0_2<Int> = g0_2.a_2,
  val notEqualTo: g0_2<Int> = g0_2.a_2,
  val noneOf: g0_2<List<Int>> = g0_2.a_2,
  val range: g0_2<Range> = g0_2.a_2
)
