/*
 * Binds the view_btm_nav_fourth_inactive layout by keeping its LinearLayout root; there are no
 * child views to resolve. inflate builds the hierarchy, optionally attaches it, then defers to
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

public final class ViewBtmNavFourthInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavFourthInactiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavFourthInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavFourthInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_btm_nav_fourth_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavFourthInactiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root type is checked here: a view that is not a LinearLayout throws
    // ClassCastException.
    return new ViewBtmNavFourthInactiveBinding((LinearLayout) rootView);
  }
}
