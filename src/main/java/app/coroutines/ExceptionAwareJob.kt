package app.coroutines

import kotlinx.coroutines.Job

/**
 * A [Job] that can be handed an exception.
 */
interface ExceptionAwareJob : Job {

    /**
     * Hands the given exception to this job.
     */
    fun handleException(exception: Throwable): Boolean
}
