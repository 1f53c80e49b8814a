/*
 * View binding for activity_brand_selection that holds typed references to the RelativeLayout
 * root, five child views, and the root again as parent. inflate inflates the layout and delegates
 * to bind. bind looks up each required child by id and throws NullPointerException naming the
 * first id it cannot find. The fields are final and set once in the private constructor, so a
 * binding returned by bind holds non-null references to all of them.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

/**
 * @noinspection Java8ApiChecker
 */
public final class ActivityBrandSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageButton exitIb;

  @NonNull
  public final ProgressBar loadPbar;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final RelativeLayout transparentOverlayView;

  private ActivityBrandSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ImageButton exitIb, @NonNull ProgressBar loadPbar,
      @NonNull RelativeLayout parent, @NonNull LinearLayout scrollView,
      @NonNull RelativeLayout transparentOverlayView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.exitIb = exitIb;
    this.loadPbar = loadPbar;
    this.parent = parent;
    this.scrollView = scrollView;
    this.transparentOverlayView = transparentOverlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind receives the inflated root and
    // not the parent that the inflater would return on attach.
    View root = inflater.inflate(R.layout.activity_brand_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandSelectionBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each step stores the id before its lookup, so breaking out leaves id
    // holding the first missing view's id for the error message below.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.exit_ib;
      ImageButton exitIb = rootView.findViewById(id);
      if (exitIb == null) {
        break missingId;
      }

      id = R.id.loadPbar;
      ProgressBar loadPbar = rootView.findViewById(id);
      if (loadPbar == null) {
        break missingId;
      }

      // The root serves as parent without a lookup; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      LinearLayout scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.transparent_overlay_view;
      RelativeLayout transparentOverlayView = rootView.findViewById(id);
      if (transparentOverlayView == null) {
        break missingId;
      }

      return new ActivityBrandSelectionBinding((RelativeLayout) rootView, contentView, exitIb,
          loadPbar, parent, scrollView, transparentOverlayView);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/content_view, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
