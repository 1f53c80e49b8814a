/*
 * Binds the active receipt tab layout, a LinearLayout root holding one required CustomTextView
 * with id icon. inflate creates the tree, and bind checks for that child.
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
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewReceiptTabActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView icon;

  private ViewReceiptTabActiveBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptTabActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiptTabActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the tab root, which bind then casts. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_receipt_tab_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiptTabActiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // With a single lookup, a break can only come from a missing icon view, and id is still set to
    // that view's id.
    missingId: {
      id = R.id.icon;
      CustomTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout.
      return new ViewReceiptTabActiveBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
