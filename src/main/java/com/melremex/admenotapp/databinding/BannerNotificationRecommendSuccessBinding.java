/*
 * Binds the recommendation success banner, whose LinearLayout root is exposed twice: privately
 * through getRoot and publicly as viewRecommendCongratsBanner. Only the message text view is
 * looked up by ID, and bind throws a NullPointerException naming it if it is absent, so the layout
 * must keep that ID.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class BannerNotificationRecommendSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView msgTv;

  @NonNull
  public final LinearLayout viewRecommendCongratsBanner;

  private BannerNotificationRecommendSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView msgTv, @NonNull LinearLayout viewRecommendCongratsBanner) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.viewRecommendCongratsBanner = viewRecommendCongratsBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNotificationRecommendSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerNotificationRecommendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the layout parameters come from it; callers
    // asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.banner_notification_recommend_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerNotificationRecommendSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      id = R.id.msg_tv;
      CustomTextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      // The banner is the root view itself, so no lookup is needed and this cannot fail once the
      // cast succeeds.
      LinearLayout viewRecommendCongratsBanner = (LinearLayout) rootView;

      return new BannerNotificationRecommendSuccessBinding((LinearLayout) rootView, msgTv,
          viewRecommendCongratsBanner);
    }
    // id can only hold R.id.msg_tv here, so the message always names that view, in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
