/*
 * Binds the views of a swipeable feed row whose content sits in a CardView. Behind it are three
 * action pairs, recommend, save and share, each a FloatingActionButton plus a CustomTextView.
 * inflate creates the row_feed layout and delegates to bind, which fetches every child by ID or
 * throws naming the first one absent. The SwipeLayout root doubles as the swipeLayout field.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RowFeedBinding implements ViewBinding {
  /**
   * Shares its instance with swipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CardView mainView;

  @NonNull
  public final FloatingActionButton recommendFab;

  @NonNull
  public final CustomTextView recommendTv;

  @NonNull
  public final LinearLayout rightViewParent;

  @NonNull
  public final FloatingActionButton saveFab;

  @NonNull
  public final CustomTextView saveTv;

  @NonNull
  public final FloatingActionButton shareFab;

  @NonNull
  public final CustomTextView shareTv;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Reachable only through bind, after all nine views have been found.
   */
  private RowFeedBinding(@NonNull SwipeLayout rootView, @NonNull CardView mainView,
      @NonNull FloatingActionButton recommendFab, @NonNull CustomTextView recommendTv,
      @NonNull LinearLayout rightViewParent, @NonNull FloatingActionButton saveFab,
      @NonNull CustomTextView saveTv, @NonNull FloatingActionButton shareFab,
      @NonNull CustomTextView shareTv, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.recommendFab = recommendFab;
    this.recommendTv = recommendTv;
    this.rightViewParent = rightViewParent;
    this.saveFab = saveFab;
    this.saveTv = saveTv;
    this.shareFab = shareFab;
    this.shareTv = shareTv;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params apply to the row;
    // attaching, if requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so the catch-all path after the block knows which
    // view failed. The casts assume the XML declares these exact widget types; a mismatched type
    // throws ClassCastException rather than taking the missing-view path.
    missingId: {
      id = R.id.main_view;
      CardView mainView = (CardView) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recommend_fab;
      FloatingActionButton recommendFab = (FloatingActionButton) rootView.findViewById(id);
      if (recommendFab == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      CustomTextView recommendTv = (CustomTextView) rootView.findViewById(id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.right_view_parent;
      LinearLayout rightViewParent = (LinearLayout) rootView.findViewById(id);
      if (rightViewParent == null) {
        break missingId;
      }

      id = R.id.save_fab;
      FloatingActionButton saveFab = (FloatingActionButton) rootView.findViewById(id);
      if (saveFab == null) {
        break missingId;
      }

      id = R.id.save_tv;
      CustomTextView saveTv = (CustomTextView) rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.share_fab;
      FloatingActionButton shareFab = (FloatingActionButton) rootView.findViewById(id);
      if (shareFab == null) {
        break missingId;
      }

      id = R.id.share_tv;
      CustomTextView shareTv = (CustomTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, so a root that is not a SwipeLayout
      // fails on this cast.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new RowFeedBinding((SwipeLayout) rootView, mainView, recommendFab, recommendTv,
          rightViewParent, saveFab, saveTv, shareFab, shareTv, swipeLayout);
    }
    // Reached only through a break. The resolved resource name makes the exception message
    // readable, for example naming share_fab instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
