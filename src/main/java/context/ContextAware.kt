package context

/**
 * State that belongs to the signed-in context and can load it afresh.
 */
interface ContextAware {
    suspend fun refresh()
}
