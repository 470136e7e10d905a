/*
 * Exposes one shared q_2 built from the names Long and kotlin.Long.
 */
package api.schema

import h5.q_2

class LongScalar {
  companion object LongScalarCompanion {
    val longType: q_2 = q_2("Long", "kotlin.Long")
  }
}
