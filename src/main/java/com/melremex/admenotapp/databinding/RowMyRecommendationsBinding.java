/*
 * Binds the views of the row_my_recommendations layout, whose root is a LinearLayout, into final
 * public fields. Both inflate methods inflate the layout and pass the root to bind, which checks
 * that each of the nine required children exists before calling the private constructor, so a
 * returned binding never holds a null view.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class RowMyRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView brandInitialTv;

  @NonNull
  public final ShapeableImageView brandIv;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout leftViewParent;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final CheckBox selectCb;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final CustomTextView tv;

  @NonNull
  public final ShapeableImageView userIv;

  /**
   * Reached only from bind after all nine lookups succeeded.
   */
  private RowMyRecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView brandInitialTv, @NonNull ShapeableImageView brandIv,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout leftViewParent,
      @NonNull LinearLayout mainView, @NonNull CheckBox selectCb,
      @NonNull SwipeLayout swipeLayout, @NonNull CustomTextView tv,
      @NonNull ShapeableImageView userIv) {
    this.rootView = rootView;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.imageContainer = imageContainer;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.selectCb = selectCb;
    this.swipeLayout = swipeLayout;
    this.tv = tv;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself; with attachToParent true
    // the root is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_my_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyRecommendationsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view; a
    // missing checkbox, for instance, leaves it at R.id.select_cb.
    int id;
    // A break jumps past the return to the throw after this block.
    missingId: {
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

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.left_view_parent;
      LinearLayout leftViewParent = rootView.findViewById(id);
      if (leftViewParent == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.select_cb;
      CheckBox selectCb = rootView.findViewById(id);
      if (selectCb == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      CustomTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ShapeableImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup passes; a root that is not a
      // LinearLayout then throws ClassCastException instead of the missing-view error.
      return new RowMyRecommendationsBinding((LinearLayout) rootView, brandInitialTv, brandIv,
          imageContainer, leftViewParent, mainView, selectCb, swipeLayout, tv, userIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException carrying the full resource name,
    // in package:id/user_iv form for the last lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
