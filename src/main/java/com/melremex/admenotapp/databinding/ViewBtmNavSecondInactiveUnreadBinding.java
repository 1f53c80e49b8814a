/*
 * Wraps the LinearLayout root of view_btm_nav_second_inactive_unread: inflate builds the view tree
 * and bind checks and casts it, so getRoot returns the very object bind received.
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

public final class ViewBtmNavSecondInactiveUnreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavSecondInactiveUnreadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavSecondInactiveUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent, giving a root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavSecondInactiveUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_btm_nav_second_inactive_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavSecondInactiveUnreadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Thrown here so a null root fails with a named message instead of producing an instance
      // that holds null.
      throw new NullPointerException("rootView");
    }

    return new ViewBtmNavSecondInactiveUnreadBinding((LinearLayout) rootView);
  }
}
