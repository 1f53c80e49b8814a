/*
 * Binds the view_edit_delete_collection layout, a LinearLayout root with three CustomTextView
 * entries separated by a divider, to typed fields. Callers use either inflate method or bind; both
 * inflate methods delegate to bind. bind finds the four children by ID, in the order cancel,
 * delete, divider, edit, and passes them with the root to the private constructor. The root is
 * stored twice, as rootView and as viewEditDelete. A missing child stops construction with a
 * NullPointerException that names its ID.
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

public final class ViewEditDeleteCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTvFromEditDelete;

  @NonNull
  public final CustomTextView deleteCollectionTvFromEditDelete;

  /**
   * Typed as plain View, so the layout may use any widget for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView editCollectionTvFromEditDelete;

  /**
   * Same object as rootView, filled from the root without any lookup.
   */
  @NonNull
  public final LinearLayout viewEditDelete;

  private ViewEditDeleteCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelTvFromEditDelete,
      @NonNull CustomTextView deleteCollectionTvFromEditDelete, @NonNull View divider,
      @NonNull CustomTextView editCollectionTvFromEditDelete,
      @NonNull LinearLayout viewEditDelete) {
    this.rootView = rootView;
    this.cancelTvFromEditDelete = cancelTvFromEditDelete;
    this.deleteCollectionTvFromEditDelete = deleteCollectionTvFromEditDelete;
    this.divider = divider;
    this.editCollectionTvFromEditDelete = editCollectionTvFromEditDelete;
    this.viewEditDelete = viewEditDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditDeleteCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditDeleteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; if attachToParent is true,
    // the root is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.view_edit_delete_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditDeleteCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_tv_from_edit_delete;
      CustomTextView cancelTvFromEditDelete = (CustomTextView) rootView.findViewById(id);
      if (cancelTvFromEditDelete == null) {
        break missingId;
      }

      id = R.id.delete_collection_tv_from_edit_delete;
      CustomTextView deleteCollectionTvFromEditDelete = (CustomTextView) rootView.findViewById(id);
      if (deleteCollectionTvFromEditDelete == null) {
        break missingId;
      }

      // No cast is applied to this lookup, so only a missing divider, not its type, can fail bind.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_collection_tv_from_edit_delete;
      CustomTextView editCollectionTvFromEditDelete = (CustomTextView) rootView.findViewById(id);
      if (editCollectionTvFromEditDelete == null) {
        break missingId;
      }

      LinearLayout viewEditDelete = (LinearLayout) rootView;

      return new ViewEditDeleteCollectionBinding((LinearLayout) rootView, cancelTvFromEditDelete,
          deleteCollectionTvFromEditDelete, divider, editCollectionTvFromEditDelete, viewEditDelete);
    }
    // Reached only by a break, so id names the view whose lookup returned null. For example, a
    // layout without the divider reports R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
