/*
 * Binds the validate-email layout's two views, a progress bar and a CustomTextView, to final
 * fields under a LinearLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks both ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentValidateEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView requestNowTv;

  private FragmentValidateEmailBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbar,
      @NonNull CustomTextView requestNowTv) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.requestNowTv = requestNowTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so bind receives the layout root. A caller that passes
    // true must also give a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_validate_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateEmailBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // pbar is checked first, so if both views are absent the error names pbar, not
      // request_now_tv.
      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.request_now_tv;
      CustomTextView requestNowTv = rootView.findViewById(id);
      if (requestNowTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentValidateEmailBinding((LinearLayout) rootView, pbar, requestNowTv);
    }
    // Converts the id of the failed lookup into its resource name, so the exception message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
