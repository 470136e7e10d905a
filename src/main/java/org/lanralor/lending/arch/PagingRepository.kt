package org.lanralor.lending.arch

import app.callbacks.Availability
import app.callbacks.Clearable
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.errors.AuthenticationRequiredError
import app.log.Logger
import app.loans.query.PageCollection
import asyncstate.AsyncState
import asyncstate.Fail
import asyncstate.Idle
import asyncstate.LoadingState
import asyncstate.Success
import data.result.Result2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads items in chunks of pageSize and appends each page to the ones already held. A call made
 * while LoadingState is set returns at once instead of queuing.
 */
abstract class PagingRepository<T>(
    val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val authProvider: Availability? = null
) : PageableRepository, Clearable {
    /**
     * Name of the repository, used in log messages.
     */
    private val className = this::class.java.simpleName

    /**
     * Indicate if this repository requires authentication, in order
     * to retrieve data.
     */
    abstract val requiresAuth: Boolean

    /**
     * Provide an empty [PageCollection] instance.
     */
    private val emptyPage: PageCollection<T> by lazy {
        // Zero total count and no items. Used as the base page when nothing has been loaded yet.
        PageCollection(0, emptyList(), null)
    }

    /**
     * The current state of loading.
     */
    private val mutableState = MutableStateFlow<AsyncState<PageCollection<T>>>(Idle)
    val state: StateFlow<AsyncState<PageCollection<T>>> = mutableState

    /**
     * Used to calculate array offset for loading.
     */
    private var loadedCount: Int = 0

    /**
     * The number of items that this repository attempts to
     * load per chunk (first page and each successive call to
     * [loadNextPage]
     */
    abstract val pageSize: Int

    /**
     * A [Deferred] object that keeps track of pending request.
     */
    var pendingFetch: Deferred<Result2<PageCollection<T>>>? = null

    /**
     * Loads the next page if nothing has been loaded yet or the
     * last load failed.
     */
    override suspend fun ensureLoaded() {
        // Success is left alone, so a loaded repository is not reloaded here.
        if (state.value is Fail || state.value is Idle) {
            loadNextPage()
        }
    }

    /**
     * Cancels any pending fetch and, for repositories that require
     * authentication, resets the state.
     */
    override fun clear() {
        pendingFetch?.cancel()
        if (requiresAuth) {
            // Repositories that need no authentication keep their loaded pages after a clear.
            mutableState.value = Idle
        }
    }

    /**
     * Enqueue a load of the next chunk of items.  Will make a call to
     * [fetchPage], followed by an emit to [state] when the page of items
     * has been parsed.  [state] will emit a [LoadingState] while this
     * call is taking place.
     */
    open suspend fun loadNextPage() {
        synchronized(mutableState.value) {
            if (mutableState.value is LoadingState) return
            // Carries the pages already loaded, so they stay visible while the next one loads.
            mutableState.value = LoadingState(state.value.value)
        }

        // Reset count when appropriate
        if (state.value.value == null) {
            // No pages are held, so fetching restarts at offset zero.
            loadedCount = 0
        }

        val currentPage = mutableState.value.value ?: emptyPage
        // Since mutableState.value is initialized to idle, we verify that
        // it's currently active to avoid skipping over initial page request.
        if (loadedCount > currentPage.totalCount && mutableState.value != Idle) {
            // Every item counted by totalCount has already been requested, so no fetch is made.
            mutableState.value = Success(currentPage)
            return
        }

        val result: Result2<PageCollection<T>> =
            if (requiresAuth && authProvider?.isAvailable() != true) {
                logger.debug(className, message = "$className requires authentication but there were no credentials.")
                mutableState.value = Idle
                Result2.Failure(AuthenticationRequiredError.create())

            } else {
                try {
                    fetchPageWithCancellation(loadedCount)
                } catch (e: CancellationException) {
                    // A cancelled fetch becomes a failure instead of propagating, unless clear has
                    // already reset the state. This moves state out of LoadingState.
                    if (mutableState.value is Idle) return
                    Result2.Failure(ApiError.factory.create())
                } catch (e: Exception) {
                    Result2.Failure(ApiError.factory.create(e))
                }
            }

        // On failure, the pages loaded so far are kept alongside the error.
        val nextState = result.valueOrNull?.also {
            // The offset advances by pageSize, not by the number of items returned. With pageSize
            // 20, the offsets are 0, 20, 40.
            loadedCount += pageSize
        }?.let {
            Success(merge(currentPage, it))
        } ?: Fail(result.errorOrUnknown(), currentPage)

        synchronized(mutableState.value) {
            mutableState.value = nextState
        }
    }

    /**
     * Merge current [PageCollection<T>] instance with [that] instance.
     */
    private fun merge(current: PageCollection<T>, that: PageCollection<T>?): PageCollection<T> {
        if (that == null) return current

        // totalCount comes from the newest page, items are appended in load order, and the newest
        // non-null name wins.
        return PageCollection(
            that.totalCount,
            current.items + that.items,
            that.name ?: current.name
        )
    }

    /**
     * Cancel any pending fetch, run the fetch function within an async
     * context, then store the reference to the [Deferred] object created,
     * and await the result.
     */
    private suspend fun fetchPageWithCancellation(itemOffset: Int): Result2<PageCollection<T>> = coroutineScope {
        // Any earlier request is cancelled and awaited before the next one starts, so two fetches
        // never overlap.
        pendingFetch?.cancelAndJoin()
        val deferred: Deferred<Result2<PageCollection<T>>> = async(dispatcherProvider.mainDispatcher) {
            fetchPage(itemOffset)
        }

        // Stored so that clear can cancel the request while it is being awaited.
        pendingFetch = deferred
        deferred.await()
    }

    /**
     * Fetch the next group of items.
     */
    protected abstract suspend fun fetchPage(itemOffset: Int): Result2<PageCollection<T>>
}
