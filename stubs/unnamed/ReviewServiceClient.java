package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

/**
 * A stand-in for the app store's review service: a request gives a review handle whose intent
 * opens this app's store page, and launching the flow completes at once (the store shows nothing
 * here).
 */
public final class ReviewServiceClient {
    private final Context context;

    public ReviewServiceClient(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + context.getPackageName()));
        Task2<ReviewInfo> task = new Task2<>();
        task.setResult(new ReviewInfoImpl(
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
        return task;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Task2<Void> task = new Task2<>();
        task.setResult(null);
        return task;
    }
}
