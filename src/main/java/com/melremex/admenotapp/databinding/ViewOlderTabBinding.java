/*
 * Wraps the older-tab layout, whose LinearLayout root has no child views bound, so the binding
 * holds only the root that getRoot returns.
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

public final class ViewOlderTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewOlderTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOlderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOlderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the returned view is the layout root and not the
    // parent; it is then attached by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_older_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOlderTabBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOlderTabBinding((LinearLayout) rootView);
  }
}
