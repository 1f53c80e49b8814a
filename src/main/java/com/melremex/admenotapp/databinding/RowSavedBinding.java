/*
 * Binds the three child views of the row_saved layout to public fields, with its LinearLayout root
 * available through getRoot. inflate builds the view tree and delegates to bind, which constructs
 * the binding only once every child is found.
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

public final class RowSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView collectionInitialTv;

  @NonNull
  public final ShapeableImageView collectionIv;

  @NonNull
  public final CustomTextView collectionNameTv;

  private RowSavedBinding(@NonNull LinearLayout rootView,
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
  public static RowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done separately below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the message can name the view that was not found, such as
    // R.id.collection_iv when only the image is absent.
    int id;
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RowSavedBinding((LinearLayout) rootView, collectionInitialTv, collectionIv,
          collectionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order: initial, image, then name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
