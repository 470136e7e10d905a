/*
 * Holds platform-wide lending totals, each defaulting to zero.
 */
package homedata

import java.math.BigDecimal

data class KivaStats(
  val borrowerCount: Int = 0,
  val lenderCount: Int = 0,
  val countryCount: Int = 0,
  val amountFunded: BigDecimal = BigDecimal.ZERO,
  val repaymentRate: Double = 0.0
)
