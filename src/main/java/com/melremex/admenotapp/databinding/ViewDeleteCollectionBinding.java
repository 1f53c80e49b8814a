/*
 * Binds the view_delete_collection layout, a LinearLayout holding three CustomTextView entries, to
 * typed fields. The inflate overloads inflate the layout and delegate to bind, which finds each
 * text view by ID and passes them to the private constructor. Fields are final and set once. A
 * missing text view stops construction with a NullPointerException that names its ID.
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

public final class ViewDeleteCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTvFromDelete;

  @NonNull
  public final CustomTextView deleteCollectionTvFromDelete;

  @NonNull
  public final CustomTextView editCollectionTv;

  /**
   * Refers to the same LinearLayout object as rootView, not to a child; bind assigns the root to
   * both.
   */
  @NonNull
  public final LinearLayout viewDelete;

  private ViewDeleteCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelTvFromDelete,
      @NonNull CustomTextView deleteCollectionTvFromDelete, @NonNull CustomTextView editCollectionTv,
      @NonNull LinearLayout viewDelete) {
    this.rootView = rootView;
    this.cancelTvFromDelete = cancelTvFromDelete;
    this.deleteCollectionTvFromDelete = deleteCollectionTvFromDelete;
    this.editCollectionTv = editCollectionTv;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_delete_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_tv_from_delete;
      CustomTextView cancelTvFromDelete = (CustomTextView) rootView.findViewById(id);
      if (cancelTvFromDelete == null) {
        break missingId;
      }

      id = R.id.delete_collection_tv_from_delete;
      CustomTextView deleteCollectionTvFromDelete = (CustomTextView) rootView.findViewById(id);
      if (deleteCollectionTvFromDelete == null) {
        break missingId;
      }

      id = R.id.edit_collection_tv;
      CustomTextView editCollectionTv = (CustomTextView) rootView.findViewById(id);
      if (editCollectionTv == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never be the missing view. Like the cast in
      // the return, it requires the root to be a LinearLayout.
      LinearLayout viewDelete = (LinearLayout) rootView;

      return new ViewDeleteCollectionBinding((LinearLayout) rootView, cancelTvFromDelete,
          deleteCollectionTvFromDelete, editCollectionTv, viewDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
