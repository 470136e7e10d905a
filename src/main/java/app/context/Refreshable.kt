package app.context

/**
 * A source of data that can refresh itself: only when its data is stale, or at once.
 */
interface Refreshable {
    suspend fun refreshIfStale()

    suspend fun fetchAndStore()
}
