/*
 * View binding for activity_collection_add that gives typed access to a cancel button, two
 * CustomTextViews, the collection name EditText and a progress bar under a RelativeLayout root.
 * Both inflate overloads lead into bind. bind resolves the five children by id in a fixed order
 * and then either creates the binding or throws, naming the first id it could not find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

/**
 * @noinspection Java8ApiChecker
 */
public final class ActivityCollectionAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final CustomTextView collectionInitialTv;

  @NonNull
  public final EditText collectionNameEt;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView saveCollectionTv;

  private ActivityCollectionAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancelBtn, @NonNull CustomTextView collectionInitialTv,
      @NonNull EditText collectionNameEt, @NonNull ProgressBar pbar,
      @NonNull CustomTextView saveCollectionTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.collectionInitialTv = collectionInitialTv;
    this.collectionNameEt = collectionNameEt;
    this.pbar = pbar;
    this.saveCollectionTv = saveCollectionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false defers attaching so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_collection_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionAddBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that view's id. Later views are not
    // searched, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.collection_initial_tv;
      CustomTextView collectionInitialTv = rootView.findViewById(id);
      if (collectionInitialTv == null) {
        break missingId;
      }

      id = R.id.collection_name_et;
      EditText collectionNameEt = rootView.findViewById(id);
      if (collectionNameEt == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.save_collection_tv;
      CustomTextView saveCollectionTv = rootView.findViewById(id);
      if (saveCollectionTv == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityCollectionAddBinding((RelativeLayout) rootView, cancelBtn,
          collectionInitialTv, collectionNameEt, pbar, saveCollectionTv);
    }
    // Reached only through break; the id is turned into its resource name, such as one ending in
    // id/pbar when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
