/*
 * Holds just the LinearLayout root of view_btm_nav_fourth_active; no children are looked up, so
 * bind succeeds for any non-null LinearLayout. inflate creates the view and routes it through
 * bind.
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

public final class ViewBtmNavFourthActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavFourthActiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavFourthActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavFourthActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching happens separately below so
    // the return value stays the layout root, and attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_btm_nav_fourth_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavFourthActiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBtmNavFourthActiveBinding((LinearLayout) rootView);
  }
}
