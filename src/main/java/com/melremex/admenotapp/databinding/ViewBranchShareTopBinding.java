/*
 * Holds the view_branch_share_top layout's RelativeLayout root and six required children: four
 * CustomTextViews, an ImageView and a FrameLayout. inflate creates the hierarchy and hands its
 * root to bind, which resolves each child by ID from that root; the binding exists only if every
 * lookup succeeds, otherwise a NullPointerException carries the resource name of the first missing
 * ID.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewBranchShareTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView brandInitialTv;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final CustomTextView subjectTv;

  @NonNull
  public final CustomTextView titleTv;

  private ViewBranchShareTopBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView brandInitialTv, @NonNull ImageView brandIv,
      @NonNull CustomTextView brandNameTv, @NonNull FrameLayout containerFl,
      @NonNull CustomTextView subjectTv, @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.containerFl = containerFl;
    this.subjectTv = subjectTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBranchShareTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBranchShareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, which bind needs, while
    // parent still supplies layout params; addView then attaches it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_branch_share_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBranchShareTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below and the first null jumps past the return to the throw; for
    // example, if title_tv is the only absent view, the five earlier finds succeed and the error
    // names title_tv.
    missingId: {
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

      id = R.id.container_fl;
      FrameLayout containerFl = rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      CustomTextView subjectTv = rootView.findViewById(id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException before any
      // binding exists.
      return new ViewBranchShareTopBinding((RelativeLayout) rootView, brandInitialTv, brandIv,
          brandNameTv, containerFl, subjectTv, titleTv);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
