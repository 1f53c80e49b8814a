/*
 * Inflates the view_btm_nav_second_active_unread layout and wraps its LinearLayout root, which
 * getRoot returns. Both inflate overloads end in bind, the sole caller of the private constructor,
 * so an instance always holds a non-null root.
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

public final class ViewBtmNavSecondActiveUnreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavSecondActiveUnreadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavSecondActiveUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavSecondActiveUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because inflating with true returns the parent, not the root that
    // bind casts.
    View root = inflater.inflate(R.layout.view_btm_nav_second_active_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavSecondActiveUnreadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ViewBtmNavSecondActiveUnreadBinding((LinearLayout) rootView);
  }
}
