/*
 * Resumes a cancellable coroutine with a task's result on success, or with its exception
 * otherwise.
 */
package org.lanralor.lending.rate

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ReviewCompleteListener<ResultT> (
    private val continuation: CancellableContinuation<ResultT>
) : OnCompleteListener<ResultT> {

    override fun onComplete(task: Task<ResultT>) {
        // Skips the resume if the coroutine was cancelled or already resumed by the failure
        // listener, since resuming twice would throw.
        if (continuation.isActive) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception ?: RuntimeException("Unknown"))
            }
        }
    }
}
