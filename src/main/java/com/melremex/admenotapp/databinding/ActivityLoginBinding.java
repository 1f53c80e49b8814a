/*
 * Binds the activity_login layout, rooted at a ScrollView, to eight views: two
 * CustomTextInputEditText fields, each paired with a CustomTextInputLayout, three CustomTextViews
 * and a CustomButton. inflate builds the tree and hands it to bind, which resolves every view by
 * ID in a fixed order and only then builds the binding. Callers read the public final fields
 * directly. Each field is set once in the constructor and none can be null, because the
 * constructor is private and bind reaches it only after all eight lookups succeed.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView errorTv;

  @NonNull
  public final CustomTextView forgotTv;

  @NonNull
  public final CustomButton loginBtn;

  @NonNull
  public final CustomTextInputEditText passwordEt;

  @NonNull
  public final CustomTextInputLayout passwordTl;

  @NonNull
  public final CustomTextView signupTv;

  @NonNull
  public final CustomTextInputEditText usernameEt;

  @NonNull
  public final CustomTextInputLayout usernameTl;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull CustomTextView errorTv,
      @NonNull CustomTextView forgotTv, @NonNull CustomButton loginBtn,
      @NonNull CustomTextInputEditText passwordEt, @NonNull CustomTextInputLayout passwordTl,
      @NonNull CustomTextView signupTv, @NonNull CustomTextInputEditText usernameEt,
      @NonNull CustomTextInputLayout usernameTl) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.forgotTv = forgotTv;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.passwordTl = passwordTl;
    this.signupTv = signupTv;
    this.usernameEt = usernameEt;
    this.usernameTl = usernameTl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. addView below does the adding when asked, and it throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from error_tv to username_tl. If password_tl and signup_tv are both missing, the
    // break fires at password_tl, so only that name appears in the exception and signup_tv is
    // never queried.
    missingId: {
      id = R.id.error_tv;
      CustomTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.forgot_tv;
      CustomTextView forgotTv = rootView.findViewById(id);
      if (forgotTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      CustomButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      CustomTextInputEditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_tl;
      CustomTextInputLayout passwordTl = rootView.findViewById(id);
      if (passwordTl == null) {
        break missingId;
      }

      id = R.id.signup_tv;
      CustomTextView signupTv = rootView.findViewById(id);
      if (signupTv == null) {
        break missingId;
      }

      id = R.id.username_et;
      CustomTextInputEditText usernameEt = rootView.findViewById(id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.username_tl;
      CustomTextInputLayout usernameTl = rootView.findViewById(id);
      if (usernameTl == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A layout whose root is another type passes every
      // lookup yet fails here with ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, errorTv, forgotTv, loginBtn,
          passwordEt, passwordTl, signupTv, usernameEt, usernameTl);
    }
    // getResourceName resolves the ID left in id to its resource name, so the message names the
    // first missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
