/*
 * Two-step review flow: requestReviewFlow yields the ReviewInfo that launchReviewFlow needs,
 * together with an Activity.
 */
package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();
    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
