/*
 * Binds the activity_delete_recommendation layout to typed fields. inflate builds the view tree
 * from the layout resource, and bind looks up five required child views by ID under a
 * RelativeLayout root and passes them to the private constructor. Callers either inflate a fresh
 * tree or bind one that already exists. Both paths end in bind, so the same missing-view check
 * applies to each.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ActivityDeleteRecommendationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the RelativeLayout type
   * that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelTvFromDelete;

  @NonNull
  public final CustomTextView deleteCollectionTvFromDelete;

  @NonNull
  public final CustomTextView editCollectionTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final LinearLayout viewDelete;

  private ActivityDeleteRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancelTvFromDelete,
      @NonNull CustomTextView deleteCollectionTvFromDelete,
      @NonNull CustomTextView editCollectionTv, @NonNull ProgressBar pbar,
      @NonNull LinearLayout viewDelete) {
    this.rootView = rootView;
    this.cancelTvFromDelete = cancelTvFromDelete;
    this.deleteCollectionTvFromDelete = deleteCollectionTvFromDelete;
    this.editCollectionTv = editCollectionTv;
    this.pbar = pbar;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching is
    // done separately below, so the returned root is the inflated view rather than the parent. A
    // true flag with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_delete_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteRecommendationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed. Lookups run in the order listed, so if both edit_collection_tv
    // and pbar are absent, only edit_collection_tv is reported and pbar is never queried.
    missingId: {
      id = R.id.cancel_tv_from_delete;
      CustomTextView cancelTvFromDelete = rootView.findViewById(id);
      if (cancelTvFromDelete == null) {
        break missingId;
      }

      id = R.id.delete_collection_tv_from_delete;
      CustomTextView deleteCollectionTvFromDelete = rootView.findViewById(id);
      if (deleteCollectionTvFromDelete == null) {
        break missingId;
      }

      id = R.id.edit_collection_tv;
      CustomTextView editCollectionTv = rootView.findViewById(id);
      if (editCollectionTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.view_delete;
      LinearLayout viewDelete = rootView.findViewById(id);
      if (viewDelete == null) {
        break missingId;
      }

      // This cast is reached only after all five children are found, so a layout whose root is not
      // a RelativeLayout fails here with ClassCastException instead of the missing-view message.
      return new ActivityDeleteRecommendationBinding((RelativeLayout) rootView, cancelTvFromDelete,
          deleteCollectionTvFromDelete, editCollectionTv, pbar, viewDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
