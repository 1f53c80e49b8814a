/*
 * Wraps a layout whose root is a CustomChip and exposes it only through getRoot; callers use
 * inflate to create one chip view or bind to wrap an existing one.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomChip;

public final class CustomChipBinding implements ViewBinding {
  @NonNull
  private final CustomChip rootView;

  private CustomChipBinding(@NonNull CustomChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomChip getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChipBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear NullPointerException before the cast; a non-null view that
    // is not a CustomChip throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomChipBinding((CustomChip) rootView);
  }
}
