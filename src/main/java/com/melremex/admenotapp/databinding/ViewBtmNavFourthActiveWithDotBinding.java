/*
 * Gives typed access to the LinearLayout root of view_btm_nav_fourth_active_with_dot and nothing
 * else, as no child fields are declared. The inflate path and a direct bind call both produce the
 * binding from that root.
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

public final class ViewBtmNavFourthActiveWithDotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavFourthActiveWithDotBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavFourthActiveWithDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavFourthActiveWithDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_btm_nav_fourth_active_with_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavFourthActiveWithDotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the view is not a LinearLayout.
    return new ViewBtmNavFourthActiveWithDotBinding((LinearLayout) rootView);
  }
}
