/*
 * Wraps the fragment_open_email_with layout, a FrameLayout root holding three CustomTextView
 * children, so callers get typed view references instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which resolves each child by ID and builds
 * the binding. bind can also be called directly on a view that is already inflated. A missing
 * child fails fast with a NullPointerException that names the absent ID.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentOpenEmailWithBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView bottomTv;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final CustomTextView topTv;

  @NonNull
  public final FrameLayout viewEditDelete;

  private FragmentOpenEmailWithBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView bottomTv, @NonNull CustomTextView cancelTv,
      @NonNull CustomTextView topTv, @NonNull FrameLayout viewEditDelete) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.cancelTv = cancelTv;
    this.topTv = topTv;
    this.viewEditDelete = viewEditDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenEmailWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenEmailWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters for the root.
    // Attaching, when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_email_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenEmailWithBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id on
    // the first missing view, checked in the order bottom_tv, cancel_tv, top_tv.
    missingId: {
      id = R.id.bottom_tv;
      CustomTextView bottomTv = (CustomTextView) rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      CustomTextView cancelTv = (CustomTextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      CustomTextView topTv = (CustomTextView) rootView.findViewById(id);
      if (topTv == null) {
        break missingId;
      }

      FrameLayout viewEditDelete = (FrameLayout) rootView;

      return new FragmentOpenEmailWithBinding((FrameLayout) rootView, bottomTv, cancelTv, topTv,
          viewEditDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
