/*
 * Carries Int bounds gt, gte, lt and lte, each defaulting to g0_2.a_2.b.
 */
package api.schema

import h5.g0_2

data class Range(
  val gt: g0_2<Int?> = g0_2.a_2.b,
  val gte: g0_2<Int?> = g0_2.a_2.b,
  val lt: g0_2<Int?> = g0_2.a_2.b,
  val lte: g0_2<Int?> = g0_2.a_2.b
)
