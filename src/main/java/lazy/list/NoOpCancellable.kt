package lazy.list

/**
 * A [LazyLayoutPrefetchState.PrefetchHandle] whose cancellation does nothing.
 */
internal object NoOpCancellable : LazyLayoutPrefetchState.PrefetchHandle {
    /**
     * There is nothing to cancel, so calling this any number of times has no effect.
     */
    override fun cancel() {}
}
