package org.lanralor.lending.arch

/**
 * Implemented by repositories that defer loading their first page until asked.
 */
interface PageableRepository {
    /**
     * Suspend (the coroutine) if necessary while waiting for the initial
     * page to load.
     */
    suspend fun ensureLoaded()
}
