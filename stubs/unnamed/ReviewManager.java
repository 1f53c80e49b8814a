package unnamed;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

/** A stand-in for the in-app review service's entry point. */
public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
