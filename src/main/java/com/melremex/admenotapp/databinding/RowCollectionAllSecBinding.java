/*
 * Binds the row_collection_all_sec layout, whose ids and fields match RowCollectionAllBinding:
 * four corner ShapeableImageViews plus a collection name text view under a LinearLayout root.
 * inflate builds the tree from row_collection_all_sec and calls bind. bind never checks which
 * layout the tree came from, only that the five ids resolve and that the root is a LinearLayout.
 * All fields are final, so each instance stays tied to one tree.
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

public final class RowCollectionAllSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView collectionIvBottomLeft;

  @NonNull
  public final ShapeableImageView collectionIvBottomRight;

  @NonNull
  public final ShapeableImageView collectionIvTopRight;

  @NonNull
  public final ShapeableImageView collectionIvTopleft;

  @NonNull
  public final CustomTextView collectionNameTv;

  /**
   * Private; bind is its only caller and passes only views it has already checked for null.
   */
  private RowCollectionAllSecBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView collectionIvBottomLeft,
      @NonNull ShapeableImageView collectionIvBottomRight,
      @NonNull ShapeableImageView collectionIvTopRight,
      @NonNull ShapeableImageView collectionIvTopleft, @NonNull CustomTextView collectionNameTv) {
    this.rootView = rootView;
    this.collectionIvBottomLeft = collectionIvBottomLeft;
    this.collectionIvBottomRight = collectionIvBottomRight;
    this.collectionIvTopRight = collectionIvTopRight;
    this.collectionIvTopleft = collectionIvTopleft;
    this.collectionNameTv = collectionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCollectionAllSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCollectionAllSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from RowCollectionAllBinding.inflate. The parent still
    // supplies layout params, while attaching is done by the addView below.
    View root = inflater.inflate(R.layout.row_collection_all_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCollectionAllSecBinding bind(@NonNull View rootView) {
    // Any view that is not found jumps to the error below with its id.
    int id;
    // The order is bottomLeft, bottomRight, topRight, topleft, then the name. For example, a tree
    // missing only collection_name_tv passes the first four lookups, then breaks with id still set
    // to R.id.collection_name_tv, so the message names that id.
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

      id = R.id.collection_name_tv;
      CustomTextView collectionNameTv = rootView.findViewById(id);
      if (collectionNameTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root type shows up as ClassCastException
      // only after every child was found.
      return new RowCollectionAllSecBinding((LinearLayout) rootView, collectionIvBottomLeft,
          collectionIvBottomRight, collectionIvTopRight, collectionIvTopleft, collectionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
