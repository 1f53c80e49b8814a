/*
 * Binds the view_save_success layout, a LinearLayout root containing a CustomTextView for the
 * initial, a ShapeableImageView and its FrameLayout container, and a message CustomTextView.
 * inflate builds the tree and passes it to bind. bind resolves each child by id and throws with
 * the name of the first id it cannot find. viewSuccess does not come from a lookup; it is the
 * root, the same object getRoot() returns.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewSaveSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView collectionInitialTvFromSuccess;

  @NonNull
  public final ShapeableImageView collectionIvFromSuccess;

  @NonNull
  public final FrameLayout ivParent;

  @NonNull
  public final CustomTextView msgTvFromSuccess;

  @NonNull
  public final LinearLayout viewSuccess;

  private ViewSaveSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView collectionInitialTvFromSuccess,
      @NonNull ShapeableImageView collectionIvFromSuccess, @NonNull FrameLayout ivParent,
      @NonNull CustomTextView msgTvFromSuccess, @NonNull LinearLayout viewSuccess) {
    this.rootView = rootView;
    this.collectionInitialTvFromSuccess = collectionInitialTvFromSuccess;
    this.collectionIvFromSuccess = collectionIvFromSuccess;
    this.ivParent = ivParent;
    this.msgTvFromSuccess = msgTvFromSuccess;
    this.viewSuccess = viewSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided only by the flag, since false is always passed to the inflater. A true
    // flag with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.view_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    // Lookup order is the initial text, the image, its FrameLayout, then the message. Each step
    // sets id before searching, so a failed step leaves exactly that id for the error.
    missingId: {
      id = R.id.collection_initial_tv_from_success;
      CustomTextView collectionInitialTvFromSuccess = rootView.findViewById(id);
      if (collectionInitialTvFromSuccess == null) {
        break missingId;
      }

      id = R.id.collection_iv_from_success;
      ShapeableImageView collectionIvFromSuccess = rootView.findViewById(id);
      if (collectionIvFromSuccess == null) {
        break missingId;
      }

      id = R.id.iv_parent;
      FrameLayout ivParent = rootView.findViewById(id);
      if (ivParent == null) {
        break missingId;
      }

      id = R.id.msg_tv_from_success;
      CustomTextView msgTvFromSuccess = rootView.findViewById(id);
      if (msgTvFromSuccess == null) {
        break missingId;
      }

      // No lookup here: the root stands in for viewSuccess, so only the LinearLayout cast can fail
      // at this point.
      LinearLayout viewSuccess = (LinearLayout) rootView;

      return new ViewSaveSuccessBinding((LinearLayout) rootView, collectionInitialTvFromSuccess,
          collectionIvFromSuccess, ivParent, msgTvFromSuccess, viewSuccess);
    }
    // If iv_parent is absent, the first two views were found and id holds R.id.iv_parent. The
    // message then names that resource, and msg_tv_from_success is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
