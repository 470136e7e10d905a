/*
 * Serves user stats from UserStatsQuery in two forms, a single suspend fetch and a Flow, both
 * converting responses with toUserStats and reporting through the shared logger.
 */
package app.lending.data

import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.network.extensions.mapResult
import data.result.Result2
import kotlinx.coroutines.flow.Flow
import n5.c_2
import n5.f_2
import org.lanralor.lending.network.queries.UserStatsQuery

class UserStatsRepository2(
    private val kivaApi: KivaApi,
    private val logger: Logger,
) {
    /**
     * Single request; a response without a my block comes back as a failure.
     */
    suspend fun fetch(): Result2<UserStats> {
        return kivaApi.apolloClient()
            .B(UserStatsQuery())
            .awaitResult(logger) { it.toUserStats() }
    }

    /**
     * Unlike fetch, returns a Flow: the query is paired with the CacheAndNetwork option, and
     * mapResult converts each emission with toUserStats.
     */
    suspend fun stream(): Flow<Result2<UserStats>> {
        return f_2.c(
            kivaApi.apolloClient().B(UserStatsQuery()),
            c_2.CacheAndNetwork
        ).k()
            .mapResult(logger) { it.toUserStats() }
    }
}
