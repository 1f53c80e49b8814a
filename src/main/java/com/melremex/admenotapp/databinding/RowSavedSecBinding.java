/*
 * Gives typed access to the row_saved_sec layout: a LinearLayout root holding an initial text
 * view, an image view and a name text view. Views come only through bind, reached directly or via
 * inflate, and bind returns a binding only when all three ids resolve.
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

public final class RowSavedSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView collectionInitialTv;

  @NonNull
  public final ShapeableImageView collectionIv;

  @NonNull
  public final CustomTextView collectionNameTv;

  private RowSavedSecBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView collectionInitialTv, @NonNull ShapeableImageView collectionIv,
      @NonNull CustomTextView collectionNameTv) {
    this.rootView = rootView;
    this.collectionInitialTv = collectionInitialTv;
    this.collectionIv = collectionIv;
    this.collectionNameTv = collectionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedSecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSavedSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the row itself, which bind needs;
    // when asked, the row is added to the parent afterwards, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_saved_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedSecBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside this block; the first null breaks out, leaving id set to
    // that view's id for the error below.
    missingId: {
      id = R.id.collection_initial_tv;
      CustomTextView collectionInitialTv = rootView.findViewById(id);
      if (collectionInitialTv == null) {
        break missingId;
      }

      id = R.id.collection_iv;
      ShapeableImageView collectionIv = rootView.findViewById(id);
      if (collectionIv == null) {
        break missingId;
      }

      id = R.id.collection_name_tv;
      CustomTextView collectionNameTv = rootView.findViewById(id);
      if (collectionNameTv == null) {
        break missingId;
      }

      // A root of any type but LinearLayout throws ClassCastException here.
      return new RowSavedSecBinding((LinearLayout) rootView, collectionInitialTv, collectionIv,
          collectionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
