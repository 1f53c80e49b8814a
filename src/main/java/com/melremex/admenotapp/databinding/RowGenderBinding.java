/*
 * Binds a single-view row whose root CustomTextView is itself the genderTv field. There are no
 * child lookups, so bind can fail only on a null root or a root of another type.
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

public final class RowGenderBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView genderTv;

  private RowGenderBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView genderTv) {
    this.rootView = rootView;
    this.genderTv = genderTv;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.row_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGenderBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the casts, because there is no
    // missing-ID branch.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // genderTv and the root are the same object, so changing one changes what getRoot returns.
    CustomTextView genderTv = (CustomTextView) rootView;

    return new RowGenderBinding((CustomTextView) rootView, genderTv);
  }
}
