/*
 * Wraps the view_add_collection layout's root LinearLayout and five required child views in one
 * object, so callers reach each widget through a final field instead of repeated lookups. Either
 * inflate overload leads to bind, which looks up each child by ID and then either builds the
 * binding or throws naming the first absent ID in lookup order.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewAddCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtnFromAdd;

  @NonNull
  public final CustomTextView collectionInitialTv;

  @NonNull
  public final CustomEditText collectionNameEt;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView saveCollectionTvFromAdd;

  /**
   * Holds the same object as rootView: bind casts the root itself for this field rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout viewAdd;

  private ViewAddCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtnFromAdd, @NonNull CustomTextView collectionInitialTv,
      @NonNull CustomEditText collectionNameEt, @NonNull ProgressBar pbar,
      @NonNull CustomTextView saveCollectionTvFromAdd, @NonNull LinearLayout viewAdd) {
    this.rootView = rootView;
    this.backBtnFromAdd = backBtnFromAdd;
    this.collectionInitialTv = collectionInitialTv;
    this.collectionNameEt = collectionNameEt;
    this.pbar = pbar;
    this.saveCollectionTvFromAdd = saveCollectionTvFromAdd;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to any container and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false makes inflate
    // return the layout's own root rather than parent; attaching is then done by hand, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this block on the first null, so views are checked in field order
    // and only the first missing one is reported; reaching the return means all five were found.
    missingId: {
      id = R.id.back_btn_from_add;
      ImageButton backBtnFromAdd = rootView.findViewById(id);
      if (backBtnFromAdd == null) {
        break missingId;
      }

      id = R.id.collection_initial_tv;
      CustomTextView collectionInitialTv = rootView.findViewById(id);
      if (collectionInitialTv == null) {
        break missingId;
      }

      id = R.id.collection_name_et;
      CustomEditText collectionNameEt = rootView.findViewById(id);
      if (collectionNameEt == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.save_collection_tv_from_add;
      CustomTextView saveCollectionTvFromAdd = rootView.findViewById(id);
      if (saveCollectionTvFromAdd == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a LinearLayout, or the casts below throw
      // ClassCastException.
      LinearLayout viewAdd = (LinearLayout) rootView;

      return new ViewAddCollectionBinding((LinearLayout) rootView, backBtnFromAdd,
          collectionInitialTv, collectionNameEt, pbar, saveCollectionTvFromAdd, viewAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
