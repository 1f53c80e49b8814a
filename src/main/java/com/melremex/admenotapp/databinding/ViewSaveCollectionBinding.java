/*
 * Binds the view_save_collection layout, whose LinearLayout root holds two ImageButtons, a
 * RecyclerView, a CustomTextView, a nested LinearLayout and a ProgressBar. inflate builds the tree
 * and passes it to bind. bind finds the children by id in the order the fields are declared and
 * throws on the first one it cannot find. viewSave is not looked up at all: it is the root itself,
 * so viewSave and getRoot() return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewSaveCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addCollectionBtn;

  @NonNull
  public final ImageButton cancelBtnFromSave;

  @NonNull
  public final RecyclerView collectionRv;

  @NonNull
  public final CustomTextView noMailTv;

  /**
   * Found under R.id.parent. It is separate from the parent ViewGroup argument of inflate, which
   * only supplies layout params and the optional container to attach to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar savetoPbar;

  @NonNull
  public final LinearLayout viewSave;

  private ViewSaveCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addCollectionBtn, @NonNull ImageButton cancelBtnFromSave,
      @NonNull RecyclerView collectionRv, @NonNull CustomTextView noMailTv,
      @NonNull LinearLayout parent, @NonNull ProgressBar savetoPbar,
      @NonNull LinearLayout viewSave) {
    this.rootView = rootView;
    this.addCollectionBtn = addCollectionBtn;
    this.cancelBtnFromSave = cancelBtnFromSave;
    this.collectionRv = collectionRv;
    this.noMailTv = noMailTv;
    this.parent = parent;
    this.savetoPbar = savetoPbar;
    this.viewSave = viewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attachment depends only on the
    // flag below. When that flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_save_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.add_collection_btn;
      ImageButton addCollectionBtn = rootView.findViewById(id);
      if (addCollectionBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn_from_save;
      ImageButton cancelBtnFromSave = rootView.findViewById(id);
      if (cancelBtnFromSave == null) {
        break missingId;
      }

      id = R.id.collection_rv;
      RecyclerView collectionRv = rootView.findViewById(id);
      if (collectionRv == null) {
        break missingId;
      }

      id = R.id.no_mail_tv;
      CustomTextView noMailTv = rootView.findViewById(id);
      if (noMailTv == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.saveto_pbar;
      ProgressBar savetoPbar = rootView.findViewById(id);
      if (savetoPbar == null) {
        break missingId;
      }

      // This step does no lookup and cannot fail on a missing id, because viewSave reuses the
      // root. A root of another type fails on this cast before the constructor is reached.
      LinearLayout viewSave = (LinearLayout) rootView;

      return new ViewSaveCollectionBinding((LinearLayout) rootView, addCollectionBtn,
          cancelBtnFromSave, collectionRv, noMailTv, parent, savetoPbar, viewSave);
    }
    // If collection_rv is missing, the two ImageButtons were already found and id was last set to
    // R.id.collection_rv, so the exception names that id. Later views such as saveto_pbar are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
