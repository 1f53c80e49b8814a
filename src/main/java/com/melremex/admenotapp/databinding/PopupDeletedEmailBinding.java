/*
 * Binds the popup_deleted_email layout to typed, final references for a back button, three text
 * views and the LinearLayout root. inflate creates the tree and passes its root to bind. bind
 * finds each child by id and either returns the holder or throws a NullPointerException naming the
 * first absent view.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class PopupDeletedEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * parent is not looked up by id; bind fills it with the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  private PopupDeletedEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull CustomTextView gotItTv, @NonNull LinearLayout parent,
      @NonNull CustomTextView popupBodyTv, @NonNull CustomTextView popupHeaderTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.gotItTv = gotItTv;
    this.parent = parent;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeletedEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeletedEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root for bind; parent, if given, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.popup_deleted_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeletedEmailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Children are checked in the order back_btn, got_it_tv, popup_body_tv, popup_header_tv; a
    // break at any step skips the rest and reaches the throw with id set to that step's id.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // This cast needs no null check, but throws ClassCastException if the root is not a
      // LinearLayout, after the first two lookups have succeeded.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      return new PopupDeletedEmailBinding((LinearLayout) rootView, backBtn, gotItTv, parent,
          popupBodyTv, popupHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
