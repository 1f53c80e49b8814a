/*
 * Binds the activity_reset_password layout under a LinearLayout root: two CustomTextInputEditText
 * fields, two CustomTextInputLayouts, two CustomTextViews, a ProgressBar and a CustomButton.
 * Inflation goes through bind, which resolves the eight children in a fixed sequence. bind then
 * passes them positionally to the private constructor, or throws naming the first missing id. Each
 * field is final and set once.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final CustomTextView errorTv;

  @NonNull
  public final CustomTextInputEditText passwordEt;

  @NonNull
  public final CustomTextInputEditText passwordRepeatEt;

  @NonNull
  public final CustomTextInputLayout passwordRepeatTl;

  @NonNull
  public final CustomTextInputLayout passwordTl;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomButton resetBtn;

  /**
   * Parameter order must match the argument order used in bind; passwordEt and passwordRepeatEt
   * share a type, as do the two layouts, so swapping them would still compile and cross the
   * fields.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelTv, @NonNull CustomTextView errorTv,
      @NonNull CustomTextInputEditText passwordEt,
      @NonNull CustomTextInputEditText passwordRepeatEt,
      @NonNull CustomTextInputLayout passwordRepeatTl,
      @NonNull CustomTextInputLayout passwordTl, @NonNull ProgressBar pbar,
      @NonNull CustomButton resetBtn) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.errorTv = errorTv;
    this.passwordEt = passwordEt;
    this.passwordRepeatEt = passwordRepeatEt;
    this.passwordRepeatTl = passwordRepeatTl;
    this.passwordTl = passwordTl;
    this.pbar = pbar;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and nothing attached.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent only lends layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups stop at the first absent view: if everything up to password_repeat_tl is found but
    // password_tl is missing, id is R.id.password_tl and pbar and reset_btn are never searched.
    missingId: {
      id = R.id.cancel_tv;
      CustomTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      CustomTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      CustomTextInputEditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_repeat_et;
      CustomTextInputEditText passwordRepeatEt = rootView.findViewById(id);
      if (passwordRepeatEt == null) {
        break missingId;
      }

      id = R.id.password_repeat_tl;
      CustomTextInputLayout passwordRepeatTl = rootView.findViewById(id);
      if (passwordRepeatTl == null) {
        break missingId;
      }

      id = R.id.password_tl;
      CustomTextInputLayout passwordTl = rootView.findViewById(id);
      if (passwordTl == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      CustomButton resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown instead of
      // the NullPointerException below.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, cancelTv, errorTv,
          passwordEt, passwordRepeatEt, passwordRepeatTl, passwordTl, pbar, resetBtn);
    }
    // Reached only by a break; the message carries the resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
