package context

import app.context.Refreshable

/**
 * State that belongs to the signed-in context and can load it afresh. Refreshing it, stale or not,
 * loads it afresh.
 */
interface ContextAware : Refreshable {
    suspend fun refresh()

    override suspend fun refreshIfStale() = refresh()

    override suspend fun fetchAndStore() = refresh()
}
