package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.Task

/**
 * resumeMode decides whether an inactive Job in the continuation's context turns a successful
 * resume into a cancellation.
 */
abstract class DispatchedTask<T>(
    @JvmField var resumeMode: Int
) : Task() {

    /**
     * Returns the delegated continuation that this task resumes.
     */
    abstract fun getDelegate(): Continuation<T>

    /**
     * Called when this task was cancelled while it was being dispatched. `takenState` is the
     * state that was returned by [takeState].
     */
    open fun onCancellation(takenState: Any?, cause: Throwable) { }

    /**
     * Takes the state of the current task.
     */
    abstract fun takeState(): Any?

    /**
     * Extracts the exceptional result from the taken state, or `null` when the state is not exceptional.
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T =
        state as T
    // Note: this method does not throw exceptions
    final override fun run() {
        // Read before the try so the finally block calls afterTask on the same task context even
        // if everything else fails.
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // A delegate that is not a DispatchedContinuation throws here and is reported through
            // handleFatalException instead of escaping run.
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            // Installs the continuation's thread context while it is being resumed
            val context = continuation.context
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            // The undispatched completion only gets the old value when thread elements were
            // actually installed.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                // Check for concurrent cancellation
                val exception = getExceptionalResult(state)

                // The Job is checked only for non-exceptional states in cancellable modes; an
                // exceptional state is delivered as is, even if the Job is cancelled.
                val job = if (exception == null && isCancellableMode(resumeMode)) context[Job] else null
                if (job != null && !job.isActive) {
                    val exception = job.getCancellationException()
                    // onCancellation sees the taken state before the continuation is resumed with
                    // the cancellation exception.
                    onCancellation(state, exception)
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // The context is restored unless an undispatched completion exists and its
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // A failure in afterTask is captured so it cannot replace the exception from run.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Reports any exceptions that happened during [run] or while finishing its task context.
     *
     * [finallyException] and [exception] are separated to follow a simple rule:
     * "Original exception is always preserved, all subsequent exceptions are added to suppressed".
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        // cause cannot be null here because the method returned earlier when both were null.
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause!!)
        handleCoroutineException(getDelegate().context, reason)
    }
}
