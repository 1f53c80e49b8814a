/*
 * Binds the LinearLayout root of view_congrats_email_recommend with its one looked-up child, a
 * CustomButton, and exposes the root again as viewRecommendCongrats. bind needs only that button
 * to be found; the root field needs no lookup.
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

public final class ViewCongratsEmailRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton gotItBtnFromRecommend;

  /**
   * Same object as rootView, set in bind from the root itself.
   */
  @NonNull
  public final LinearLayout viewRecommendCongrats;

  private ViewCongratsEmailRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton gotItBtnFromRecommend,
      @NonNull LinearLayout viewRecommendCongrats) {
    this.rootView = rootView;
    this.gotItBtnFromRecommend = gotItBtnFromRecommend;
    this.viewRecommendCongrats = viewRecommendCongrats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCongratsEmailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCongratsEmailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return the parent, which bind would then wrap instead.
    View root = inflater.inflate(R.layout.view_congrats_email_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCongratsEmailRecommendBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup only: if got_it_btn_from_recommend is absent, the break carries that id
    // to the exception below.
    missingId: {
      id = R.id.got_it_btn_from_recommend;
      CustomButton gotItBtnFromRecommend = rootView.findViewById(R.id.got_it_btn_from_recommend);
      if (gotItBtnFromRecommend == null) {
        break missingId;
      }

      // Cast without a null check, because a null root has already thrown at findViewById above.
      LinearLayout viewRecommendCongrats = (LinearLayout) rootView;

      return new ViewCongratsEmailRecommendBinding((LinearLayout) rootView, gotItBtnFromRecommend,
          viewRecommendCongrats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
