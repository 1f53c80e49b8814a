/*
 * Binds the view_my_recommendation layout: a LinearLayout root with an ImageButton, a LinearLayout
 * named container, a plain View named divider, two CustomTextViews and a ProgressBar. bind checks
 * the six views in a fixed order and stops at the first missing one, so only complete bindings are
 * ever constructed; inflate creates the tree and hands it to bind.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewMyRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView myRecommendationTv;

  @NonNull
  public final CustomTextView noMailTv;

  @NonNull
  public final ProgressBar pbar;

  private ViewMyRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout container, @NonNull View divider,
      @NonNull CustomTextView myRecommendationTv, @NonNull CustomTextView noMailTv,
      @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.divider = divider;
    this.myRecommendationTv = myRecommendationTv;
    this.noMailTv = noMailTv;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation; attachment, if asked for, is a separate
    // addView so that bind always receives the inflated root itself rather than the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.view_my_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyRecommendationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both back_btn and pbar missing, the
      // message names back_btn because its check comes first.
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      // The assignment narrows findViewById's generic return to LinearLayout; a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.my_recommendation_tv;
      CustomTextView myRecommendationTv = rootView.findViewById(id);
      if (myRecommendationTv == null) {
        break missingId;
      }

      id = R.id.no_mail_tv;
      CustomTextView noMailTv = rootView.findViewById(id);
      if (noMailTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      return new ViewMyRecommendationBinding((LinearLayout) rootView, backBtn, container, divider,
          myRecommendationTv, noMailTv, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
