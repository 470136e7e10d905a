/*
 * Runs the lending-actions GraphQL query through the API client and maps the returned data into
 * LendingAction models inside a Result2.
 */
package homedata

import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import com.apollographql.apollo.api.Input
import data.result.Result2
import org.lanralor.lending.network.queries.LendingActionsQuery

class LendingActionsRepository2(
    private val kivaApi: KivaApi,
    private val logger: Logger
) {
    /**
     * limit is passed straight into the query and uniqueLoans is always set to true; the mapping
     * lambda hands the response data to toLendingActions.
     */
    suspend fun fetchLendingActions(limit: Int): Result2<List<LendingAction>> {
        val query = LendingActionsQuery(
            limit = Input.a(limit),
            uniqueLoans = Input.a(true),
        )

        return kivaApi
            .client()
            .query(query)
            .awaitResult(
                logger = logger,
            ) { data ->
                data.toLendingActions()
            }
    }
}
