/*
 * Binds the view_save_success_all layout: a LinearLayout root holding four ShapeableImageViews,
 * with ids for bottomLeft, bottomRight, topRight and topleft, plus a CustomTextView message.
 * inflate creates the view tree and hands it to bind. bind resolves the five children by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. viewSuccessAll
 * needs no lookup, because it is the root itself, the same object getRoot() returns.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewSaveSuccessAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView collectionIvBottomLeft;

  @NonNull
  public final ShapeableImageView collectionIvBottomRight;

  @NonNull
  public final ShapeableImageView collectionIvTopRight;

  /**
   * Its id is R.id.collection_iv_topleft, with a lowercase l, while the other three corner ids use
   * camel case such as collection_iv_topRight. Code that refers to it must use that exact
   * spelling.
   */
  @NonNull
  public final ShapeableImageView collectionIvTopleft;

  @NonNull
  public final CustomTextView msgTvFromSuccessAll;

  @NonNull
  public final LinearLayout viewSuccessAll;

  private ViewSaveSuccessAllBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView collectionIvBottomLeft,
      @NonNull ShapeableImageView collectionIvBottomRight,
      @NonNull ShapeableImageView collectionIvTopRight,
      @NonNull ShapeableImageView collectionIvTopleft,
      @NonNull CustomTextView msgTvFromSuccessAll, @NonNull LinearLayout viewSuccessAll) {
    this.rootView = rootView;
    this.collectionIvBottomLeft = collectionIvBottomLeft;
    this.collectionIvBottomRight = collectionIvBottomRight;
    this.collectionIvTopRight = collectionIvTopRight;
    this.collectionIvTopleft = collectionIvTopleft;
    this.msgTvFromSuccessAll = msgTvFromSuccessAll;
    this.viewSuccessAll = viewSuccessAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveSuccessAllBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from any container, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveSuccessAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, since false is passed. Attaching is left to the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_save_success_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveSuccessAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    // The checks run bottomLeft, bottomRight, topRight, topleft, then the message view.
    // findViewById searches the root and its descendants, so the children may be nested at any
    // depth.
    missingId: {
      id = R.id.collection_iv_bottomLeft;
      ShapeableImageView collectionIvBottomLeft = rootView.findViewById(id);
      if (collectionIvBottomLeft == null) {
        break missingId;
      }

      id = R.id.collection_iv_bottomRight;
      ShapeableImageView collectionIvBottomRight = rootView.findViewById(id);
      if (collectionIvBottomRight == null) {
        break missingId;
      }

      id = R.id.collection_iv_topRight;
      ShapeableImageView collectionIvTopRight = rootView.findViewById(id);
      if (collectionIvTopRight == null) {
        break missingId;
      }

      id = R.id.collection_iv_topleft;
      ShapeableImageView collectionIvTopleft = rootView.findViewById(id);
      if (collectionIvTopleft == null) {
        break missingId;
      }

      id = R.id.msg_tv_from_success_all;
      CustomTextView msgTvFromSuccessAll = rootView.findViewById(id);
      if (msgTvFromSuccessAll == null) {
        break missingId;
      }

      // Reuses the root rather than looking it up, so this step can only fail through the
      // LinearLayout cast, not through a missing id.
      LinearLayout viewSuccessAll = (LinearLayout) rootView;

      return new ViewSaveSuccessAllBinding((LinearLayout) rootView, collectionIvBottomLeft,
          collectionIvBottomRight, collectionIvTopRight, collectionIvTopleft, msgTvFromSuccessAll,
          viewSuccessAll);
    }
    // Say all four images exist but msg_tv_from_success_all is absent: id was last set to
    // R.id.msg_tv_from_success_all. That id becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
