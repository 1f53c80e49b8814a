/*
 * Collects the eight required views of the view_account_info layout: a ScrollView root containing
 * two input layouts with their edit texts, an error text, a submit button, a back button and a
 * progress bar. Either inflate method produces the root and passes it to bind, which checks each
 * id in turn and only then calls the private constructor. A missing view ends in an exception
 * instead of a partial binding.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backBtn;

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
  public final CustomButton submitBtn;

  @NonNull
  public final ProgressBar updatePbar;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ViewAccountInfoBinding(@NonNull ScrollView rootView, @NonNull ImageButton backBtn,
      @NonNull CustomTextView errorTv, @NonNull CustomTextInputEditText passwordEt,
      @NonNull CustomTextInputEditText passwordRepeatEt,
      @NonNull CustomTextInputLayout passwordRepeatTl, @NonNull CustomTextInputLayout passwordTl,
      @NonNull CustomButton submitBtn, @NonNull ProgressBar updatePbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorTv = errorTv;
    this.passwordEt = passwordEt;
    this.passwordRepeatEt = passwordRepeatEt;
    this.passwordRepeatTl = passwordRepeatTl;
    this.passwordTl = passwordTl;
    this.submitBtn = submitBtn;
    this.updatePbar = updatePbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false the inflater returns the ScrollView itself, not the parent, so
    // bind sees the right root; attaching, when requested, happens in addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountInfoBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; when a lookup returns null the break keeps this value, so with
    // no progress bar in the layout it ends as R.id.update_pbar.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_tv;
      CustomTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      // Each edit text is looked up separately from its input layout, so both the _et and _tl ids
      // must be present in the layout.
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

      id = R.id.submit_btn;
      CustomButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.update_pbar;
      ProgressBar updatePbar = rootView.findViewById(id);
      if (updatePbar == null) {
        break missingId;
      }

      // The cast runs after all eight lookups, so a root that is not a ScrollView throws
      // ClassCastException only once every child was found.
      return new ViewAccountInfoBinding((ScrollView) rootView, backBtn, errorTv, passwordEt,
          passwordRepeatEt, passwordRepeatTl, passwordTl, submitBtn, updatePbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
