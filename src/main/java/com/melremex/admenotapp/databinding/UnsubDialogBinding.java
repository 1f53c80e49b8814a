/*
 * Holds the four text views of the unsub_dialog layout under a RelativeLayout root. inflate
 * creates the tree and hands it to bind, which resolves every id before building the instance, so
 * code using the fields never has to null-check them.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class UnsubDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancelBtn;

  @NonNull
  public final CustomTextView msgTv;

  @NonNull
  public final CustomTextView okBtn;

  @NonNull
  public final CustomTextView titleTv;

  private UnsubDialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView cancelBtn,
      @NonNull CustomTextView msgTv, @NonNull CustomTextView okBtn,
      @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unsub_dialog, parent, false);
    // Requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still names the missing view, e.g.
    // R.id.ok_btn if the third lookup fails.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      CustomTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      CustomTextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      CustomTextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new UnsubDialogBinding((RelativeLayout) rootView, cancelBtn, msgTv, okBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a missing view surfaces at bind time instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
