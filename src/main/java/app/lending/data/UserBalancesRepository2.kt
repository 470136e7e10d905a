package app.lending.data

import app.network.KivaApi
import app.log.Logger
import app.network.extensions.awaitResult
import data.result.Result2
import org.lanralor.lending.network.queries.UserBalancesQuery

class UserBalancesRepository2(
    private val kivaApi: KivaApi,
    private val logger: Logger,
) {

    /**
     * A response without a my section comes back as a failure.
     */
    suspend fun getUserBalances(): Result2<UserBalances> =
        kivaApi.apolloClient().query(UserBalancesQuery())
            .awaitResult(logger) { it.toUserBalances }
}
