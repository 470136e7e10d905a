/*
 * Pairs min and max Double bounds, each defaulting to g0_2.a_2.b.
 */
package api.schema

import h5.g0_2

data class MinMaxRange(
  val min: g0_2<Double?> = g0_2.a_2.b,
  val max: g0_2<Double?> = g0_2.a_2.b
)
