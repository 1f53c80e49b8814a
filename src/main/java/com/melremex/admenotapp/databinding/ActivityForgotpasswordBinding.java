/*
 * Binds the activity_forgotpassword layout to six typed views under a LinearLayout root: three
 * CustomTextViews, a CustomTextInputEditText with its CustomTextInputLayout, and a CustomButton.
 * Both inflate overloads lead into bind. bind resolves every view by ID before building the
 * binding, so a layout that lacks any of them fails at once instead of returning a partly filled
 * object.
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
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ActivityForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final CustomTextView emailErrorTv;

  @NonNull
  public final CustomTextInputEditText emailEt;

  @NonNull
  public final CustomTextInputLayout emailTl;

  @NonNull
  public final CustomTextView headerTv;

  @NonNull
  public final CustomButton resetBtn;

  private ActivityForgotpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelTv, @NonNull CustomTextView emailErrorTv,
      @NonNull CustomTextInputEditText emailEt, @NonNull CustomTextInputLayout emailTl,
      @NonNull CustomTextView headerTv, @NonNull CustomButton resetBtn) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.emailErrorTv = emailErrorTv;
    this.emailEt = emailEt;
    this.emailTl = emailTl;
    this.headerTv = headerTv;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The root is added to it by addView when
    // attachToParent is true, and that step throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked from cancel_tv to reset_btn. If email_tl is missing, id holds
    // R.id.email_tl when the break fires, so the message names email_tl, and header_tv and
    // reset_btn are never looked up.
    missingId: {
      id = R.id.cancel_tv;
      CustomTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.email_error_tv;
      CustomTextView emailErrorTv = rootView.findViewById(id);
      if (emailErrorTv == null) {
        break missingId;
      }

      id = R.id.email_et;
      CustomTextInputEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_tl;
      CustomTextInputLayout emailTl = rootView.findViewById(id);
      if (emailTl == null) {
        break missingId;
      }

      id = R.id.header_tv;
      CustomTextView headerTv = rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      CustomButton resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The LinearLayout cast then fails with
      // ClassCastException if the layout's root is some other type.
      return new ActivityForgotpasswordBinding((LinearLayout) rootView, cancelTv, emailErrorTv,
          emailEt, emailTl, headerTv, resetBtn);
    }
    // The failing ID is resolved to its resource name so the exception text identifies the exact
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
