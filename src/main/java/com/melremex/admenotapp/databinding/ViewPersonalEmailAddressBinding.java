/*
 * Binds the personal email address layout. inflate builds the view tree, and bind looks up four
 * required children by id: the note text, the info button, the email edit text and its enclosing
 * input layout. bind returns them together with the LinearLayout root. It throws
 * NullPointerException naming the first id not found, so an instance never holds a null view.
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
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewPersonalEmailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView emailNoteTv;

  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final CustomTextInputEditText perEmailEt;

  @NonNull
  public final CustomTextInputLayout perEmailTl;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewPersonalEmailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView emailNoteTv, @NonNull ImageButton infoBtn,
      @NonNull CustomTextInputEditText perEmailEt, @NonNull CustomTextInputLayout perEmailTl) {
    this.rootView = rootView;
    this.emailNoteTv = emailNoteTv;
    this.infoBtn = infoBtn;
    this.perEmailEt = perEmailEt;
    this.perEmailTl = perEmailTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the layout's own root.
    // The parent still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalEmailAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Order is note text, info button, edit text, then input layout. If several are missing, the
    // earliest one in that order is the one reported.
    missingId: {
      id = R.id.email_note_tv;
      CustomTextView emailNoteTv = rootView.findViewById(id);
      if (emailNoteTv == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageButton infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.per_email_et;
      CustomTextInputEditText perEmailEt = rootView.findViewById(id);
      if (perEmailEt == null) {
        break missingId;
      }

      id = R.id.per_email_tl;
      CustomTextInputLayout perEmailTl = rootView.findViewById(id);
      if (perEmailTl == null) {
        break missingId;
      }

      return new ViewPersonalEmailAddressBinding((LinearLayout) rootView, emailNoteTv, infoBtn,
          perEmailEt, perEmailTl);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
