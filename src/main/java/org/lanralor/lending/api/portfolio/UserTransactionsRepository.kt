/*
 * Supplies the user's loan transactions to RefreshableRepository, with the same seconds-based
 * portfolio frequency and auth requirement as the stats repository. It implements only the
 * one-shot fetch. That fetch calls the transaction source on the provider's main dispatcher and
 * turns any thrown Exception into Result2.Failure via ApiError.from.
 */
package org.lanralor.lending.api.portfolio

import app.basket2.LoanTransaction
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.lending.data.TransactionSource
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import java.util.concurrent.TimeUnit

class UserTransactionsRepository(
    private val service: TransactionSource,
    remoteConfig: RemoteConfig,
    authProvider: Availability,
    prefsManager: PreferencesManager,
    private val dispatcherProvider: DispatcherProvider,
    logger: Logger
) : RefreshableRepository<List<LoanTransaction>>(prefsManager, logger, authProvider, dispatcherProvider) {

    override val name: String = UserTransactionsRepository::class.java.simpleName
    override val refreshKey: String = "refresh_threshold_UserTransactionsRepository"
    /**
     * The seconds from remote config are converted to milliseconds, so 60 gives 60000. A value too
     * large to convert clamps to Long.MAX_VALUE.
     */
    override val maxAgeMillis: Long =
        TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)
    override val requiresAuth: Boolean = true

    override suspend fun fetch(): Result2<List<LoanTransaction>> {
        return withContext(dispatcherProvider.mainDispatcher) {
            try {
                // The source's result, success or failure, is returned unchanged. Only a thrown
                // exception is wrapped.
                service.fetchTransactions()
            } catch (e: Exception) {
                Result2.Failure(ApiError.from(e))
            }
        }
    }
}
