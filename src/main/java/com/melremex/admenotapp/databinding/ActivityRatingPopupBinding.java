/*
 * Holds the views of the activity_rating_popup layout: two CustomButtons and a nested
 * LinearLayout, all under a LinearLayout root. Every path into the class goes through bind, which
 * searches the inflated tree for the three ids and either wraps the results or throws.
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
import com.melremex.admenotapp.customviews.CustomButton;

public final class ActivityRatingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton cancelBtnFromRate;

  @NonNull
  public final LinearLayout congratsView;

  @NonNull
  public final CustomButton rateBtn;

  private ActivityRatingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton cancelBtnFromRate, @NonNull LinearLayout congratsView,
      @NonNull CustomButton rateBtn) {
    this.rootView = rootView;
    this.cancelBtnFromRate = cancelBtnFromRate;
    this.congratsView = congratsView;
    this.rateBtn = rateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it happens next and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rating_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // findViewById searches rootView and its descendants; lookups stop at the first null, so only
    // one missing id is ever reported even if several are absent.
    missingId: {
      id = R.id.cancel_btn_from_rate;
      CustomButton cancelBtnFromRate = rootView.findViewById(id);
      if (cancelBtnFromRate == null) {
        break missingId;
      }

      id = R.id.congrats_view;
      LinearLayout congratsView = rootView.findViewById(id);
      if (congratsView == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      CustomButton rateBtn = rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; another root type throws
      // ClassCastException rather than the NullPointerException below.
      return new ActivityRatingPopupBinding((LinearLayout) rootView, cancelBtnFromRate,
          congratsView, rateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
