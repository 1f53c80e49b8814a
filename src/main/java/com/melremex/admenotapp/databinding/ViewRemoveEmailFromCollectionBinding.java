/*
 * Binds the view_remove_email_from_collection layout, a LinearLayout root holding three
 * CustomTextView children: cancelTv, editCollectionTvFromEditDelete and removeTv. A caller either
 * inflates the layout through inflate, which hands the new tree to bind, or passes an already
 * inflated root straight to bind. bind finds each child by id and stops at the first one that is
 * absent. The object only keeps references to these views and holds no other state.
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

public final class ViewRemoveEmailFromCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final CustomTextView editCollectionTvFromEditDelete;

  @NonNull
  public final CustomTextView removeTv;

  private ViewRemoveEmailFromCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelTv, @NonNull CustomTextView editCollectionTvFromEditDelete,
      @NonNull CustomTextView removeTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.editCollectionTvFromEditDelete = editCollectionTvFromEditDelete;
    this.removeTv = removeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoveEmailFromCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoveEmailFromCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only reads layout params from parent. Attaching
    // happens just below, and a true attachToParent needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.view_remove_email_from_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoveEmailFromCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      CustomTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit_collection_tv_from_edit_delete;
      CustomTextView editCollectionTvFromEditDelete = rootView.findViewById(id);
      if (editCollectionTvFromEditDelete == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      CustomTextView removeTv = rootView.findViewById(id);
      if (removeTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewRemoveEmailFromCollectionBinding((LinearLayout) rootView, cancelTv,
          editCollectionTvFromEditDelete, removeTv);
    }
    // Say cancel_tv and edit_collection_tv_from_edit_delete are found but remove_tv is not: id
    // still holds R.id.remove_tv. getResourceName then turns it into a name of the form
    // package:id/remove_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
