package api.schema

import h5.q_2

class MoneyScalar {
  companion object {
    /**
     * Money is paired with kotlin.String rather than a numeric type, so amounts are held as text.
     */
    val moneyType: q_2 = q_2("Money", "kotlin.String")

    /** The same scalar, under the name that generated Apollo code gives it. */
    val type: q_2 get() = moneyType
  }
}
