/*
 * Turns the statistics query data into KivaStats. It returns null only when the statistics block
 * is missing, and uses zero for each missing field.
 */
package homedata

import app.util.orZero
import app.util.orZeroInt
import org.lanralor.lending.network.queries.KivaStatsQuery

fun KivaStatsQuery.Data.mapKivaStats(): KivaStats? =
  this.general?.kivaStats?.let {
    KivaStats(
      borrowerCount = it.numBorrowers.orZeroInt(),
      lenderCount = it.numLenders.orZeroInt(),
      countryCount = it.numCountries.orZeroInt(),
      amountFunded = it.amountFunded?.toLong()?.toBigDecimal().orZero(),
      repaymentRate = it.repaymentRate ?: 0.0
    )
  }
