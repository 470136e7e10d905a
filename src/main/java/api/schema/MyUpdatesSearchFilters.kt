/*
 * Filters updates only by a list of update ids, defaulting to g0_2.a_2.b.
 */
package api.schema

import h5.g0_2

data class MyUpdatesSearchFilters(
  val updateIds: g0_2<List<Int?>?> = g0_2.a_2.b
)
