/*
 * Serves journal updates both as pages for the paging base class and singly by id. The page size
 * is read from remote config once, at construction. Every page request sends that size together
 * with the offset the caller passes in.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import kotlinx.coroutines.withContext
import app.lending.data.JournalUpdateRepository
import app.log.Logger
import org.lanralor.lending.arch.PagingRepository
import org.lanralor.lending.network.model.JournalUpdate
import app.loans.query.PageCollection
import app.loans.query.PagingVariables
import app.remoteconfig.RemoteConfig
import app.remoteconfig.evveNorLimit
import data.result.Result2
import app.util.toIntClamped

class EvveNorRepository(
    private val evveNorWebservice: JournalUpdateRepository,
    remoteConfig: RemoteConfig,
    authProvider: Availability,
    dispatcherProvider: DispatcherProvider,
    logger: Logger,
) : PagingRepository<JournalUpdate>(dispatcherProvider, logger, authProvider) {
    /**
     * Fixed for the repository's lifetime, so a later remote config change only affects a new
     * instance.
     */
    override val pageSize: Int = remoteConfig.evveNorLimit.toIntClamped()
    override val requiresAuth: Boolean = true
    suspend fun fetchJournalUpdate(id: Int): Result2<JournalUpdate> {
        // A thrown exception becomes a Failure wrapping ApiError.fromException, so callers of this
        // method only receive Result2. fetchPage has no such catch.
        return withContext(dispatcherProvider.mainDispatcher) {
            try {
                evveNorWebservice.getJournalUpdate(id)
            } catch (e: Exception) {
                Result2.Failure(ApiError.fromException(e))
            }
        }
    }

    override suspend fun fetchPage(itemOffset: Int): Result2<PageCollection<JournalUpdate>> {
        // With a page size of 20 and an offset of 40, the service is asked for count 20 at offset
        // 40. Anything the service throws propagates to the caller.
        return evveNorWebservice.getEvveNor(
            variables = PagingVariables(
                count = pageSize,
                offset = itemOffset,
            ),
        )
    }
}
