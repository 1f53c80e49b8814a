/*
 * Inflates view_btm_nav_second_inactive and holds its LinearLayout root with no references to its
 * children; inflate always finishes in bind, which builds the only instances.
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

public final class ViewBtmNavSecondInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBtmNavSecondInactiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtmNavSecondInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtmNavSecondInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_btm_nav_second_inactive, parent, false);
    // The view is added only after inflation, so the parent's layout params still apply while the
    // root is built; a true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtmNavSecondInactiveBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the parameter name as the message, since casting null
    // would succeed and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBtmNavSecondInactiveBinding((LinearLayout) rootView);
  }
}
