/*
 * Holds direct references to the views of the row_brand_new_overlay layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up fourteen child views by id and checks each for null, then passes them with
 * the root, cast to CardView, to the private constructor. All fields are final and set once, so
 * each instance describes exactly one inflated row. getRoot returns the CardView that a caller
 * adds to a list or screen.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;

/**
 * Once bind returns, every public field is a non-null view inside the root CardView, because bind
 * throws rather than build a binding with a view missing.
 */
public final class RowBrandNewOverlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its
   * CardView type depends on the cast in bind succeeding.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandIvOverlay;

  @NonNull
  public final CustomTextView brandNameTvOverlay;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final LinearLayout iconsOverlay;

  @NonNull
  public final CustomTextView leftViewOverlay;

  @NonNull
  public final LinearLayout leftViewParent;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView marketingIvOverlay;

  @NonNull
  public final ImageView orderIvOverlay;

  @NonNull
  public final CustomTextView rightViewOverlay;

  @NonNull
  public final LinearLayout rightViewParent;

  @NonNull
  public final SwipeLayout swipeLayoutOverlay;

  @NonNull
  public final ImageView trackingIvOverlay;

  @NonNull
  public final CustomTextView tvOverlay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RowBrandNewOverlayBinding(@NonNull CardView rootView, @NonNull ImageView brandIvOverlay,
      @NonNull CustomTextView brandNameTvOverlay, @NonNull FrameLayout flOverlay,
      @NonNull LinearLayout iconsOverlay, @NonNull CustomTextView leftViewOverlay,
      @NonNull LinearLayout leftViewParent, @NonNull LinearLayout mainView,
      @NonNull ImageView marketingIvOverlay, @NonNull ImageView orderIvOverlay,
      @NonNull CustomTextView rightViewOverlay, @NonNull LinearLayout rightViewParent,
      @NonNull SwipeLayout swipeLayoutOverlay, @NonNull ImageView trackingIvOverlay,
      @NonNull CustomTextView tvOverlay) {
    this.rootView = rootView;
    this.brandIvOverlay = brandIvOverlay;
    this.brandNameTvOverlay = brandNameTvOverlay;
    this.flOverlay = flOverlay;
    this.iconsOverlay = iconsOverlay;
    this.leftViewOverlay = leftViewOverlay;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.marketingIvOverlay = marketingIvOverlay;
    this.orderIvOverlay = orderIvOverlay;
    this.rightViewOverlay = rightViewOverlay;
    this.rightViewParent = rightViewParent;
    this.swipeLayoutOverlay = swipeLayoutOverlay;
    this.trackingIvOverlay = trackingIvOverlay;
    this.tvOverlay = tvOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandNewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the root tag take no effect until the row is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandNewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false so that inflate returns the row's own root rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_brand_new_overlay, parent, false);
    if (attachToParent) {
      // The root is appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandNewOverlayBinding bind(@NonNull View rootView) {
    // Any view that is not found jumps to the error below with its id.
    int id;
    // Each failed check leaves the labeled block with a single break while id still holds the id
    // being looked up, so the error after the block names exactly that view. Lookups stop at the
    // first miss: with both fl_overlay and tv_overlay absent, only fl_overlay is reported.
    missingId: {
      id = R.id.brand_iv_overlay;
      ImageView brandIvOverlay = rootView.findViewById(id);
      if (brandIvOverlay == null) {
        break missingId;
      }

      id = R.id.brand_name_tv_overlay;
      CustomTextView brandNameTvOverlay = rootView.findViewById(id);
      if (brandNameTvOverlay == null) {
        break missingId;
      }

      id = R.id.fl_overlay;
      FrameLayout flOverlay = rootView.findViewById(id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.icons_overlay;
      LinearLayout iconsOverlay = rootView.findViewById(id);
      if (iconsOverlay == null) {
        break missingId;
      }

      id = R.id.left_view_overlay;
      CustomTextView leftViewOverlay = rootView.findViewById(id);
      if (leftViewOverlay == null) {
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

      id = R.id.marketing_iv_overlay;
      ImageView marketingIvOverlay = rootView.findViewById(id);
      if (marketingIvOverlay == null) {
        break missingId;
      }

      id = R.id.order_iv_overlay;
      ImageView orderIvOverlay = rootView.findViewById(id);
      if (orderIvOverlay == null) {
        break missingId;
      }

      id = R.id.right_view_overlay;
      CustomTextView rightViewOverlay = rootView.findViewById(id);
      if (rightViewOverlay == null) {
        break missingId;
      }

      id = R.id.right_view_parent;
      LinearLayout rightViewParent = rootView.findViewById(id);
      if (rightViewParent == null) {
        break missingId;
      }

      id = R.id.swipe_layout_overlay;
      SwipeLayout swipeLayoutOverlay = rootView.findViewById(id);
      if (swipeLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.tracking_iv_overlay;
      ImageView trackingIvOverlay = rootView.findViewById(id);
      if (trackingIvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      CustomTextView tvOverlay = rootView.findViewById(id);
      if (tvOverlay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here even when all fourteen children were found.
      return new RowBrandNewOverlayBinding((CardView) rootView, brandIvOverlay, brandNameTvOverlay,
          flOverlay, iconsOverlay, leftViewOverlay, leftViewParent, mainView, marketingIvOverlay,
          orderIvOverlay, rightViewOverlay, rightViewParent, swipeLayoutOverlay, trackingIvOverlay,
          tvOverlay);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
