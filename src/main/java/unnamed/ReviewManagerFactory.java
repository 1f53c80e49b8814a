package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 *
 * Creates {@link ReviewManager} instances.
 */

public class ReviewManagerFactory {

  /**
   * Creates an instance of {@link ReviewManager}.
   *
   * @param applicationContext Context used to build the review service client.
   */
  @NonNull
  public static ReviewManager createReviewManager(@NonNull Context applicationContext) {
    // Called with the unwrapped context, before the context is wrapped and the client is built.
    PlayCoreDialogWrapperActivity.a(applicationContext);

    Context wrappedContext = ContextWrapper2.wrap(applicationContext);
    // The client is built on the wrapped context, not the one passed in.
    ReviewServiceClient orionInPlayInAppReviewService = new ReviewServiceClient(wrappedContext);
    return new ReviewManagerImpl(orionInPlayInAppReviewService);
  }
}
