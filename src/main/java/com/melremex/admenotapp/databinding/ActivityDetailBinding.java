/*
 * Binds the activity_detail layout, whose root is a LinearLayout, to eight typed view fields.
 * inflate produces the view tree and passes it to bind. bind looks up each required child by ID
 * and builds the binding only if every one is found, so a binding never holds a null field. The
 * fields are final, so the references stay fixed for the life of the binding even if views are
 * later removed from the tree.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addToFavBtn;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView brandInitialTv;

  @NonNull
  public final ShapeableImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final FrameLayout containerDetail;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final ProgressBar pbar;

  private ActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addToFavBtn,
      @NonNull ImageButton backBtn, @NonNull CustomTextView brandInitialTv,
      @NonNull ShapeableImageView brandIv, @NonNull CustomTextView brandNameTv,
      @NonNull FrameLayout containerDetail, @NonNull FrameLayout containerFl,
      @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.addToFavBtn = addToFavBtn;
    this.backBtn = backBtn;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.containerDetail = containerDetail;
    this.containerFl = containerFl;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here. Attaching is deferred to addView so
    // the method can return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in sequence, and the first one that returns null breaks out with id left
    // at that view's ID. For example, if back_btn is absent, add_to_fav_btn is found, back_btn
    // fails, and the six lookups after it never run.
    missingId: {
      id = R.id.add_to_fav_btn;
      ImageButton addToFavBtn = rootView.findViewById(id);
      if (addToFavBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.brand_initial_tv;
      CustomTextView brandInitialTv = rootView.findViewById(id);
      if (brandInitialTv == null) {
        break missingId;
      }

      id = R.id.brand_iv;
      ShapeableImageView brandIv = rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.container_detail;
      FrameLayout containerDetail = rootView.findViewById(id);
      if (containerDetail == null) {
        break missingId;
      }

      id = R.id.container_fl;
      FrameLayout containerFl = rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type raises
      // ClassCastException here even when all eight children were found.
      return new ActivityDetailBinding((LinearLayout) rootView, addToFavBtn, backBtn,
          brandInitialTv, brandIv, brandNameTv, containerDetail, containerFl, pbar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/back_btn,
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
