/*
 * Wraps the view_recent_tab layout, which has no child views with ids to keep, so the binding
 * holds only its LinearLayout root. inflate builds the tree and passes it to bind, and getRoot
 * returns that root.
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

import java.util.Objects;

public final class ViewRecentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRecentTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recent_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentTabBinding bind(@NonNull View rootView) {
    // bind does no lookups, so this null check is its only validation. A null root fails here with
    // the message rootView, and a root of another type fails on the cast below with
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ViewRecentTabBinding((LinearLayout) rootView);
  }
}
