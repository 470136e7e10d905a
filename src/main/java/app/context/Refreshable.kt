package app.context

/**
 * Data that can be loaded again: when it has grown stale, or at once.
 */
interface Refreshable {
    /** Loads the data again if it is older than its allowed age. */
    suspend fun refreshIfStale()

    /** Loads the data again now and stores the result. */
    suspend fun fetchAndStore()
}
