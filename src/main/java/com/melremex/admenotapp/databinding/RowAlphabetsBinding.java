/*
 * Binds the row_alphabets layout, whose root is itself the single CustomTextView. Because there
 * are no children to look up, bind only checks for null and casts.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class RowAlphabetsBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tv;

  private RowAlphabetsBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAlphabetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAlphabetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_alphabets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlphabetsBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView", despite the
    // NonNull annotation on the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv and the root are the same view. A root that is not a CustomTextView throws
    // ClassCastException here.
    CustomTextView tv = (CustomTextView) rootView;

    return new RowAlphabetsBinding((CustomTextView) rootView, tv);
  }
}
