/*
 * Resumes a review-info coroutine with the task's failure, but only while the continuation is
 * active, so a resume already done by ReviewCompleteListener is not repeated.
 */
package org.lanralor.lending.rate

import com.google.android.play.core.review.ReviewInfo
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ReviewFailureListener(private val continuation: CancellableContinuation<ReviewInfo>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }
}
