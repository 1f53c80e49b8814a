/*
 * Wraps the bookmark popup layout, whose root is a RelativeLayout and which exposes no child
 * views. bind only checks the root for null and casts it, and both inflate overloads end in bind.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

import java.util.Objects;

public final class PopupBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PopupBookmarkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so bind receives the layout root. addView runs only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBookmarkBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView. With no children to
    // look up, this is bind's only null check.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new PopupBookmarkBinding((RelativeLayout) rootView);
  }
}
