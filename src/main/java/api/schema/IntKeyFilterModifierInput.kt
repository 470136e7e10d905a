/*
 * Int filter by one value or a list; every field defaults to g0_2.a_2.
 */
package api.schema

import h5.g0_2

data class IntKeyFilterModifierInput(
  val anyOf: g0_2<List<Int>> = g0_2.a_2,
  val equalTo: g0_2<Int> = g0_2.a_2,
  val notEqualTo: g0_2<Int> = g0_2.a_2,
  val noneOf: g0_2<List<Int>> = g0_2.a_2
)
