package unnamed;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

/** A stand-in for the in-app review service: it hands each request to its client. */
public final class ReviewManagerImpl implements ReviewManager {
    private final ReviewServiceClient client;

    public ReviewManagerImpl(ReviewServiceClient client) {
        this.client = client;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return client.requestReviewFlow();
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return client.launchReviewFlow(activity, reviewInfo);
    }
}
