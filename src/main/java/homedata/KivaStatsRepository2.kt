/*
 * Fetches platform statistics with one query and maps the response through mapKivaStats inside
 * awaitResult, which also receives the logger.
 */
package homedata

import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import org.lanralor.lending.network.queries.KivaStatsQuery

class KivaStatsRepository2(
  private val kivaApi: KivaApi,
  private val logger: Logger,
) {

  suspend fun fetchKivaStats() = kivaApi.api()
    .query(KivaStatsQuery())
    .awaitResult(logger) { it.mapKivaStats() }
}
