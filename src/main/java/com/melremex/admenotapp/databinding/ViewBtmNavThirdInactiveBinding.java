/*
 * Holds the LinearLayout root of view_btm_nav_third_inactive; the two inflate overloads differ
 * only in their parent and attach arguments, and both return through bind.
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

public final class ViewBtmNavThirdInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavThirdInactiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavThirdInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavThirdInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, but the view is not attached yet; that
    // happens below only on request.
    View root = inflater.inflate(R.layout.view_btm_nav_third_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavThirdInactiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Guards bind when it is called directly with null.
      throw new NullPointerException("rootView");
    }

    return new ViewBtmNavThirdInactiveBinding((LinearLayout) rootView);
  }
}
