/*
 * Gathers the view_brand_info layout's RelativeLayout root and ten required descendants, including
 * two ImageButtons, a ProgressBar and a nested RelativeLayout field named wrapper, into one object
 * with final fields. inflate builds the hierarchy and passes its root to bind; bind resolves each
 * child with findViewById, which searches the root and its descendants, and returns a binding only
 * when all ten exist. Otherwise it throws naming the first absent ID in lookup order.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewBrandInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView brandInitialTv;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final CustomTextView collectionNameTv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final ImageView doneIv;

  @NonNull
  public final ImageButton optionsBtn;

  @NonNull
  public final ProgressBar pbar;

  /**
   * Looked up by its own ID, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout wrapper;

  private ViewBrandInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull CustomTextView brandInitialTv, @NonNull ImageView brandIv,
      @NonNull CustomTextView brandNameTv, @NonNull CustomTextView collectionNameTv,
      @NonNull FrameLayout containerFl, @NonNull ImageView doneIv, @NonNull ImageButton optionsBtn,
      @NonNull ProgressBar pbar, @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.collectionNameTv = collectionNameTv;
    this.containerFl = containerFl;
    this.doneIv = doneIv;
    this.optionsBtn = optionsBtn;
    this.pbar = pbar;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout's root rather than parent; attaching
    // happens below, so a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_brand_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null breaks straight to the throw, so later views are never searched; a layout lacking
    // both done_iv and pbar reports only done_iv, which is looked up first.
    missingId: {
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
      ImageView brandIv = rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.collection_name_tv;
      CustomTextView collectionNameTv = rootView.findViewById(id);
      if (collectionNameTv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      FrameLayout containerFl = rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.done_iv;
      ImageView doneIv = rootView.findViewById(id);
      if (doneIv == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = rootView.findViewById(id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all lookups pass, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-ID error.
      return new ViewBrandInfoBinding((RelativeLayout) rootView, backBtn, brandInitialTv, brandIv,
          brandNameTv, collectionNameTv, containerFl, doneIv, optionsBtn, pbar, wrapper);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
