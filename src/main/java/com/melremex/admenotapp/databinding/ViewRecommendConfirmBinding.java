/*
 * Wraps the view_recommend_confirm layout: inflate builds the tree, then bind finds a
 * CustomTextView, a CustomButton and a ProgressBar under the LinearLayout root and stores them in
 * public final fields. The root is kept twice, as rootView behind getRoot and as the public
 * viewRecommendConfirm field, and both refer to the same object.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewRecommendConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView backToEditTv;

  @NonNull
  public final CustomButton confirmBtn;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final LinearLayout viewRecommendConfirm;

  private ViewRecommendConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView backToEditTv, @NonNull CustomButton confirmBtn,
      @NonNull ProgressBar pbar, @NonNull LinearLayout viewRecommendConfirm) {
    this.rootView = rootView;
    this.backToEditTv = backToEditTv;
    this.confirmBtn = confirmBtn;
    this.pbar = pbar;
    this.viewRecommendConfirm = viewRecommendConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_recommend_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first one that returns null. id then still names
    // that view, so the exception reports only the first missing id even when several are absent.
    missingId: {
      id = R.id.back_to_edit_tv;
      CustomTextView backToEditTv = rootView.findViewById(id);
      if (backToEditTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      CustomButton confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // No lookup is made for this field: it is the root cast to LinearLayout. This step can only
      // fail with ClassCastException, never with the missing-view exception.
      LinearLayout viewRecommendConfirm = (LinearLayout) rootView;

      return new ViewRecommendConfirmBinding((LinearLayout) rootView, backToEditTv, confirmBtn,
          pbar, viewRecommendConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
