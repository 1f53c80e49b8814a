/*
 * Exposes only the LinearLayout root of view_btm_nav_first_active, since the binding declares no
 * child fields. Callers either inflate the layout, which ends in bind, or pass an existing view to
 * bind directly.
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

public final class ViewBtmNavFirstActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavFirstActiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavFirstActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavFirstActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attach is false; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_btm_nav_first_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavFirstActiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The passed view must be a LinearLayout, else ClassCastException.
    return new ViewBtmNavFirstActiveBinding((LinearLayout) rootView);
  }
}
