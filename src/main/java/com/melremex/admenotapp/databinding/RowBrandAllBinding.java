/*
 * Wraps an inflated brand row whose root is a CardView and exposes its twelve child views as final
 * fields. Unlike the bookmark row, the SwipeLayout here is a child located by its own id, so the
 * root only needs to be a CardView. Inflation goes through bind, which checks each id in turn and
 * throws on the first one that is absent. As a result, a returned binding never holds a null
 * field.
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

public final class RowBrandAllBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the inflated root to CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final CustomTextView leftView;

  @NonNull
  public final LinearLayout leftViewParent;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ImageView marketingIv;

  @NonNull
  public final ImageView orderIv;

  /**
   * Found by id somewhere under the card root, so it may be nested at any depth inside it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ImageView trackingIv;

  @NonNull
  public final CustomTextView tv;

  private RowBrandAllBinding(@NonNull CardView rootView, @NonNull ImageView brandIv,
      @NonNull CustomTextView brandNameTv, @NonNull FrameLayout fl, @NonNull LinearLayout icons,
      @NonNull CustomTextView leftView, @NonNull LinearLayout leftViewParent,
      @NonNull LinearLayout mainView, @NonNull ImageView marketingIv, @NonNull ImageView orderIv,
      @NonNull SwipeLayout swipeLayout, @NonNull ImageView trackingIv, @NonNull CustomTextView tv) {
    this.rootView = rootView;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.fl = fl;
    this.icons = icons;
    this.leftView = leftView;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.marketingIv = marketingIv;
    this.orderIv = orderIv;
    this.swipeLayout = swipeLayout;
    this.trackingIv = trackingIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller is responsible for adding
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the card itself rather than the parent. Any given
    // parent still shapes the card's layout params.
    View root = inflater.inflate(R.layout.row_brand_all, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id. The binding is
    // returned only when all twelve views are present.
    missingId: {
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

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.left_view;
      CustomTextView leftView = rootView.findViewById(id);
      if (leftView == null) {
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

      id = R.id.marketing_iv;
      ImageView marketingIv = rootView.findViewById(id);
      if (marketingIv == null) {
        break missingId;
      }

      id = R.id.order_iv;
      ImageView orderIv = rootView.findViewById(id);
      if (orderIv == null) {
        break missingId;
      }

      // Looked up as a descendant rather than taken from the root, so a layout that drops this id
      // fails with the missing-view message.
      id = R.id.swipe_layout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tracking_iv;
      ImageView trackingIv = rootView.findViewById(id);
      if (trackingIv == null) {
        break missingId;
      }

      id = R.id.tv;
      CustomTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // If the layout root is not a CardView, the cast throws ClassCastException rather than the
      // missing-view message.
      return new RowBrandAllBinding((CardView) rootView, brandIv, brandNameTv, fl, icons, leftView,
          leftViewParent, mainView, marketingIv, orderIv, swipeLayout, trackingIv, tv);
    }
    // The numeric id is resolved to its resource name, so the message says which view was absent,
    // for example tracking_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
