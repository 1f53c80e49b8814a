/*
 * Binds the activity_global_feed layout by inflating it directly into a caller-supplied parent and
 * then treating that parent as the binding's root. Because the layout's views become children of
 * the parent, getRoot returns the parent itself, typed only as View. Unlike the other bindings, no
 * inflate overload here works without a parent.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityGlobalFeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomNavigationView btmNavView;

  @NonNull
  public final FrameLayout containerGlobalFeed;

  @NonNull
  public final RelativeLayout transparentOverlayView;

  private ActivityGlobalFeedBinding(@NonNull View rootView,
      @NonNull BottomNavigationView btmNavView, @NonNull FrameLayout containerGlobalFeed,
      @NonNull RelativeLayout transparentOverlayView) {
    this.rootView = rootView;
    this.btmNavView = btmNavView;
    this.containerGlobalFeed = containerGlobalFeed;
    this.transparentOverlayView = transparentOverlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout content is attached into it, so null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind is therefore given
    // parent, and that is where the three required views are searched for.
    inflater.inflate(R.layout.activity_global_feed, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityGlobalFeedBinding bind(@NonNull View rootView) {
    int id;
    // Checks btm_nav_view, then container_global_feed, then transparent_overlay_view. The first
    // one not found stops the lookups and is the one named in the exception.
    missingId: {
      id = R.id.btm_nav_view;
      BottomNavigationView btmNavView = rootView.findViewById(id);
      if (btmNavView == null) {
        break missingId;
      }

      id = R.id.container_global_feed;
      FrameLayout containerGlobalFeed = rootView.findViewById(id);
      if (containerGlobalFeed == null) {
        break missingId;
      }

      id = R.id.transparent_overlay_view;
      RelativeLayout transparentOverlayView = rootView.findViewById(id);
      if (transparentOverlayView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View subtype works as the root as long as it
      // contains all three views.
      return new ActivityGlobalFeedBinding(rootView, btmNavView, containerGlobalFeed,
          transparentOverlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
