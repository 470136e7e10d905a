/*
 * Keeps one fetched result in a state flow and refetches only when the time stored under
 * refreshKey is older than maxAgeMillis. refreshIfStale and refreshWithResult check credentials
 * first and store an authentication failure instead of fetching when none are available.
 * refreshWithResult also returns the result it stored or found. A fetch that throws stores an
 * ApiError failure and leaves the saved time unchanged.
 */
package org.lanralor.lending.arch

import app.callbacks.Availability
import app.callbacks.Clearable
import app.context.Refreshable
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.errors.AuthenticationRequiredError
import app.log.Logger
import data.result.Result2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * A repository that supports refreshing itself when stale.
 */
abstract class RefreshableRepository<T>(
    private val prefsManager: PreferencesManager,
    private val logger: Logger,
    private val authProvider: Availability,
    private val dispatcherProvider: DispatcherProvider,
    private val requiresCachedData: Boolean = true
) : Refreshable, Clearable {
    /**
     * Starts as null until the first fetch or credential check. resultFlow, cachedValue and
     * mutableState all read this same flow.
     */
    private val resultState = MutableStateFlow<Result2<T>?>(null)

    /**
     * Lets subclasses write results directly, so those writes reach resultFlow and cachedValue.
     */
    protected val mutableState: MutableStateFlow<Result2<T>?>
        get() = resultState

    private var refreshJob: Job? = null

    /**
     * Preference key under which the time of the last fetch is stored.
     */
    abstract val refreshKey: String
    /**
     * Compared against the milliseconds elapsed since the time saved under refreshKey.
     */
    abstract val maxAgeMillis: Long
    abstract val name: String
    abstract val requiresAuth: Boolean

    abstract suspend fun fetch(): Result2<T>

    /**
     * Public mechanism for retrieving the latest fetched value
     */
    val resultFlow: Flow<Result2<T>?>
        get() = resultState.asStateFlow()

    /**
     * Get the last fetched value.
     */
    val cachedValue: T?
        get() = resultState.value?.valueOrNull

    override suspend fun refreshIfStale() {
        if (requiresAuth && !authProvider.isAvailable()) {
            logger.debug(name, message = "$name requires authentication but there were no credentials.")
            val existingError = AuthenticationRequiredError("$name: Not logged in!")
            resultState.value = Result2.Failure(existingError)
            return

        } else if (((System.currentTimeMillis() - prefsManager.getLongPreference(refreshKey)) <= maxAgeMillis) &&
            (cachedValue != null || !requiresCachedData)) {

            // Still fresh. For example, with maxAgeMillis 60000 and the last fetch 30000 ms ago, a
            // cached value means no fetch. With requiresCachedData false, an empty cache also
            // counts as fresh.
            return
        }

        fetchAndStore()
    }

    /**
     * Unconditionally fetch and store the result.  Used by [refreshIfStale].
     */
    override suspend fun fetchAndStore() {
        try {
            resultState.value = fetch()
            // The time is saved after any returned result, including a returned Failure. Only a
            // thrown exception skips this.
            prefsManager.savePreference(refreshKey, System.currentTimeMillis())

        } catch (e: Exception) {
            resultState.value = Result2.Failure(ApiError.factory.create(e))
        }
    }

    suspend fun refreshWithResult(): Result2<T>? {
        if (requiresAuth && !authProvider.isAvailable()) {
            logger.debug(name, message = "$name requires authentication but there were no credentials.")
            val existingError = AuthenticationRequiredError("$name: Not logged in!")
            val failure: Result2<T> = Result2.Failure(existingError)
            resultState.value = failure
            return failure
        }

        val lastLoadMs = System.currentTimeMillis() - prefsManager.getLongPreference(refreshKey)
        val value = resultState.value
        // A stored Failure is non-null here, so a fresh failure is returned without refetching.
        // This staleness check ignores requiresCachedData.
        return if (value == null || lastLoadMs > maxAgeMillis) {
            try {
                val result = fetch()
                resultState.value = result
                prefsManager.savePreference(refreshKey, System.currentTimeMillis())
                result
            } catch (e: Exception) {
                val apiError = ApiError.factory.create(e)
                val failure: Result2<T> = Result2.Failure(apiError)
                resultState.value = failure
                failure
            }
        } else {
            value
        }
    }

    /**
     * Repositories that don't require authentication keep their cached result.
     */
    override fun clear() {
        if (requiresAuth) {
            val existingError = AuthenticationRequiredError("$name: Not logged in!")
            resultState.value = Result2.Failure(existingError)
        }
        refreshJob?.cancel()
        refreshJob = null
    }
}
