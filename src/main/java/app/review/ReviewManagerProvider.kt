package app.review

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Gives the in-app review manager for an activity, backed by the platform's review service.
 */
class ReviewManagerProvider {

    fun get(activity: Activity): ReviewManager {
        val manager = ReviewManagerFactory.create(activity)
        return object : ReviewManager {
            override fun requestReviewFlow() = manager.requestReviewFlow()

            override fun launchReviewFlow(activity: Activity, reviewInfo: com.google.android.play.core.review.ReviewInfo) =
                manager.launchReviewFlow(activity, reviewInfo)
        }
    }
}
