/*
 * Inflates view_btm_nav_third_active and keeps only its LinearLayout root, reached through
 * getRoot; none of the layout's children are referenced.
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

public final class ViewBtmNavThirdActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavThirdActiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavThirdActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavThirdActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the inflated view; inflate with true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.view_btm_nav_third_active, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavThirdActiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout ends in ClassCastException here, after the null check
    // has passed.
    return new ViewBtmNavThirdActiveBinding((LinearLayout) rootView);
  }
}
