/*
 * Binds the dialog_blocked layout: a LinearLayout root with a contact button and a message text,
 * both CustomTextViews found by ID. bind checks the contact button first, then the message, and
 * throws a NullPointerException naming whichever is missing first; otherwise it returns a binding
 * whose fields are all non-null.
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

public final class DialogBlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView contactBtn;

  @NonNull
  public final CustomTextView messageTv;

  private DialogBlockedBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView contactBtn,
      @NonNull CustomTextView messageTv) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockedBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      id = R.id.contact_btn;
      CustomTextView contactBtn = rootView.findViewById(id);
      if (contactBtn == null) {
        break missingId;
      }

      // Reached only if contact_btn was found, so a missing message_tv is reported on its own.
      id = R.id.message_tv;
      CustomTextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog's root is not a LinearLayout.
      return new DialogBlockedBinding((LinearLayout) rootView, contactBtn, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
