/*
 * Fetches journal updates through the Apollo client from KivaApi, either one update by id or a
 * page of them by offset and count. Each query goes through f_2.c with c_2.CacheAndNetwork before
 * awaitResult, which logs through the shared logger and maps the response data with the
 * app.basket2 converters into a Result2.
 */
package app.lending.data

import api.schema.MyUpdatesSearchFilters
import app.network.KivaApi
import app.basket2.toJournalUpdate
import app.basket2.toJournalUpdateList
import app.log.Logger
import app.loans.query.PageCollection
import app.loans.query.QueryVariables
import app.network.extensions.awaitResult
import data.result.Result2
import h5.y_2
import n5.c_2
import n5.f_2
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.network.queries.JournalUpdateQuery
import org.lanralor.lending.network.queries.EvveNorQuery

class JournalUpdateRepository(
    private val kivaApi: KivaApi,
    private val logger: Logger,
) {

    /**
     * The single id is wrapped in a one-element list, because MyUpdatesSearchFilters takes a list
     * of ids; toJournalUpdate then turns the response data into one update.
     */
    suspend fun getJournalUpdate(id: Int): Result2<JournalUpdate> =
        f_2.c(
            kivaApi.apolloClient().query(
                JournalUpdateQuery(
                    MyUpdatesSearchFilters(y_2.a(listOf(id))),
                )
            ),
            c_2.CacheAndNetwork
        ).awaitResult(logger) { data -> data.toJournalUpdate() }

    /**
     * Offset and count come straight from the QueryVariables, and toJournalUpdateList builds the
     * PageCollection from the returned page.
     */
    suspend fun getEvveNor(variables: QueryVariables): Result2<PageCollection<JournalUpdate>> =
        f_2.c(
            kivaApi.apolloClient().query(
                EvveNorQuery(
                    y_2.b(variables.offset),
                    y_2.b(variables.count),
                )
            ),
            c_2.CacheAndNetwork
        ).awaitResult(logger) { it.toJournalUpdateList() }
}
