/*
 * Binds the row_collection_add layout and exposes two views: its collection name text view and, as
 * parent, the root LinearLayout itself. bind does only one id lookup; everything else comes from
 * the root passed in.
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

public final class RowCollectionAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView collectionNameTv;

  /**
   * The same object that getRoot returns. It is taken from the root by a cast rather than found by
   * id, so it can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout parent;

  private RowCollectionAddBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView collectionNameTv, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.collectionNameTv = collectionNameTv;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCollectionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCollectionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent used here is the ViewGroup argument; it has nothing to do with the parent field.
    View root = inflater.inflate(R.layout.row_collection_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCollectionAddBinding bind(@NonNull View rootView) {
    // Any view that is not found jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.collection_name_tv;
      CustomTextView collectionNameTv = rootView.findViewById(id);
      if (collectionNameTv == null) {
        break missingId;
      }

      // The only failure possible here is ClassCastException, when the root is not a LinearLayout;
      // the id-based error path never covers it.
      LinearLayout parent = (LinearLayout) rootView;

      return new RowCollectionAddBinding((LinearLayout) rootView, collectionNameTv, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
