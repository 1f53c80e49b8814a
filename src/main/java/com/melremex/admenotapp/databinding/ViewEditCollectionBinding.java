/*
 * Binds the view_edit_collection layout: a LinearLayout root holding a cancel ImageButton, an
 * ImageView, a CustomEditText for the name, a progress bar and two CustomTextView labels. Both
 * inflate paths finish in bind, which resolves the six children by ID in a fixed order and gives
 * them to the private constructor. The root is also stored a second time as viewEdit. Any absent
 * child ends bind with a NullPointerException naming that child's ID, so a returned object always
 * has all fields set.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewEditCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelBtnFromEdit;

  @NonNull
  public final CustomTextView collectionInitialTvFromEdit;

  @NonNull
  public final ImageView collectionIvFromEdit;

  @NonNull
  public final CustomEditText collectionNameEtFromEdit;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView saveCollectionTvFromEdit;

  /**
   * Same object as the root returned by getRoot; it does not refer to a separate child view.
   */
  @NonNull
  public final LinearLayout viewEdit;

  private ViewEditCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelBtnFromEdit,
      @NonNull CustomTextView collectionInitialTvFromEdit,
      @NonNull ImageView collectionIvFromEdit,
      @NonNull CustomEditText collectionNameEtFromEdit, @NonNull ProgressBar pbar,
      @NonNull CustomTextView saveCollectionTvFromEdit, @NonNull LinearLayout viewEdit) {
    this.rootView = rootView;
    this.cancelBtnFromEdit = cancelBtnFromEdit;
    this.collectionInitialTvFromEdit = collectionInitialTvFromEdit;
    this.collectionIvFromEdit = collectionIvFromEdit;
    this.collectionNameEtFromEdit = collectionNameEtFromEdit;
    this.pbar = pbar;
    this.saveCollectionTvFromEdit = saveCollectionTvFromEdit;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root; the attach flag is then
    // applied with a direct addView. A parent is needed only when attachToParent is true, and a
    // null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.view_edit_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_btn_from_edit;
      ImageButton cancelBtnFromEdit = (ImageButton) rootView.findViewById(id);
      if (cancelBtnFromEdit == null) {
        break missingId;
      }

      id = R.id.collection_initial_tv_from_edit;
      CustomTextView collectionInitialTvFromEdit = (CustomTextView) rootView.findViewById(id);
      if (collectionInitialTvFromEdit == null) {
        break missingId;
      }

      id = R.id.collection_iv_from_edit;
      ImageView collectionIvFromEdit = (ImageView) rootView.findViewById(id);
      if (collectionIvFromEdit == null) {
        break missingId;
      }

      id = R.id.collection_name_et_from_edit;
      CustomEditText collectionNameEtFromEdit = (CustomEditText) rootView.findViewById(id);
      if (collectionNameEtFromEdit == null) {
        break missingId;
      }

      // R.id.pbar also appears in other layouts. findViewById searches only this root and its
      // descendants, so it finds the progress bar inside this layout.
      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.save_collection_tv_from_edit;
      CustomTextView saveCollectionTvFromEdit = (CustomTextView) rootView.findViewById(id);
      if (saveCollectionTvFromEdit == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing view reported below.
      LinearLayout viewEdit = (LinearLayout) rootView;

      return new ViewEditCollectionBinding((LinearLayout) rootView, cancelBtnFromEdit,
          collectionInitialTvFromEdit, collectionIvFromEdit, collectionNameEtFromEdit, pbar,
          saveCollectionTvFromEdit, viewEdit);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null;
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
