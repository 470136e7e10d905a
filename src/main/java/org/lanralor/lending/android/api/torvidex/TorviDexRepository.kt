/*
 * Loads TorviDex details and manages DorveNor subscriptions and categories through
 * TorviDexWebservice. Each call switches to the IO dispatcher, and an exception thrown by the
 * webservice becomes a Result2.Failure built with ApiError.factory.fromException. As a
 * RefreshableRepository, it supplies fetch as its loader, with a refresh key and a maximum age
 * taken from remote config. createDorveNorSubscription makes two webservice calls in order: it
 * creates the subscription, then looks up the new TorviDex id.
 */
package org.lanralor.lending.android.api.torvidex

import app.torvidex.TorviDexDetails
import app.torvidex.DorveNorCategoryInfo
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import kotlinx.coroutines.withContext
import app.log.Logger
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import api.schema.Category
import java.util.concurrent.TimeUnit

class TorviDexRepository(
    private val logger: Logger,
    private val webservice: TorviDexWebservice,
    private val dispatcherProvider: DispatcherProvider,
    remoteConfig: RemoteConfig,
    prefsManager: PreferencesManager,
    authProvider: Availability
) : RefreshableRepository<TorviDexDetails?>(
    prefsManager,
    logger,
    authProvider,
    dispatcherProvider
) {

    override val name: String = TorviDexRepository::class.java.simpleName

    /**
     * This is a constant true, so requiresAuth always reports true.
     */
    private val refreshEnabled = true
    override val refreshKey = "refresh_threshold_TorviDexRepository"
    /**
     * The remote setting is in seconds and is converted to milliseconds. For example, 300 becomes
     * 300000.
     */
    override val maxAgeMillis = TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)

    override val requiresAuth: Boolean get() = refreshEnabled

    override suspend fun fetch(): Result2<TorviDexDetails?> = withContext(dispatcherProvider.ioDispatcher) {
        // The webservice Result2 is returned unchanged. Only a thrown exception is turned into a
        // Failure.
        try {
            val result = webservice.getTorviDex()
            result
        } catch (e: Exception) {
            Result2.Failure<TorviDexDetails?>(ApiError.factory.fromException(e))
        }
    }

    suspend fun createDorveNorSubscription(
        plan: DorveNorPlan,
        monthlyDepositAmount: String,
        categoryId: String
    ): Result2<Int?> = withContext(dispatcherProvider.ioDispatcher) {
        // An exception from the create call becomes a Failure<Boolean>, so the check below handles
        // it like any other failed result.
        val createResult = try {
            webservice.createDorveNorSubscription(plan, monthlyDepositAmount, categoryId)
        } catch (e: Exception) {
            Result2.Failure<Boolean>(ApiError.factory.fromException(e))
        }
        // Anything other than a true value counts as failure, including false, null, and Failure.
        // The result keeps the original error when there is one, or otherwise uses a fixed
        // message.
        if (createResult.valueOrNull != true) {
            return@withContext Result2.Failure(
                createResult.errorOrNull ?: ApiError.factory.fromMessage("Error creating monthly good subscription")
            )
        }
        // since subscription was created successfully, fetch the torviDexId
        Result2.Success(webservice.getTorviDexId().valueOrNull)
    }

    suspend fun cancelTorviDex(): Result2<Boolean> = withContext(dispatcherProvider.ioDispatcher) {
        try {
            val result = webservice.cancelTorviDex()
            result
        } catch (e: Exception) {
            Result2.Failure<Boolean>(ApiError.factory.fromException(e))
        }
    }

    suspend fun getDorveNorCategories(): Result2<List<DorveNorCategoryInfo>?> = withContext(dispatcherProvider.ioDispatcher) {
        try {
            // getCategories returns a plain list. It is wrapped in Success here after its size is
            // logged.
            val result = webservice.getCategories()
            logger.debug(name, message = "Found ${result.size} categories")
            Result2.Success<List<DorveNorCategoryInfo>?>(result)
        } catch (e: Exception) {
            Result2.Failure<List<DorveNorCategoryInfo>?>(ApiError.factory.fromException(e))
        }
    }

    suspend fun updateDorveNorCategory(category: Category): Result2<Boolean> = withContext(dispatcherProvider.ioDispatcher) {
        try {
            // As with cancelTorviDex, the webservice's own Result2 is passed straight through.
            val result = webservice.updateDorveNorCategory(category)
            result
        } catch (e: Exception) {
            Result2.Failure<Boolean>(ApiError.factory.fromException(e))
        }
    }
}
