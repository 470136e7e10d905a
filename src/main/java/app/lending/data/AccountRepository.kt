/*
 * Loads a UserAccount by sending a UserAccountQuery through the API's Apollo client and converting
 * the response with toUserAccount inside awaitResult, which also receives the logger.
 */
package app.lending.data

import app.basket2.UserAccount
import app.basket2.toUserAccount
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import data.result.Result2
import org.lanralor.lending.network.queries.UserAccountQuery

class AccountRepository(
    private val api: KivaApi,
    private val logger: Logger,
) : AccountSource {
    override suspend fun load(): Result2<UserAccount> {
        return api.apolloClient()
            .B(UserAccountQuery())
            .awaitResult(logger) { it.toUserAccount() }
    }
}
