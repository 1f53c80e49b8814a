/*
 * Wraps the view_register layout, whose root is a ScrollView rather than a LinearLayout, so
 * getRoot and the constructor take that type. inflate builds the tree and hands it to bind, which
 * finds ten children by id in field order: two CustomTextInputLayouts with their edit fields, a
 * CustomButton, an ImageButton, a ProgressBar, two CustomTextViews and a LinearLayout. Either all
 * ten are found and stored in public final fields, or bind throws and no binding exists.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputEditText;

public final class ViewRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton cancelFromSignupBtn;

  /**
   * Typed as the library TextInputEditText, unlike usernameEt, which uses CustomTextInputEditText.
   * bind assigns the lookup result to whichever type is declared here, so the layout must use a
   * compatible class or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final CustomTextInputLayout passwordTl;

  @NonNull
  public final ProgressBar signinPbar;

  @NonNull
  public final CustomTextView signinTv;

  @NonNull
  public final CustomButton signupBtn;

  @NonNull
  public final LinearLayout signupContainer;

  @NonNull
  public final CustomTextView tacTv;

  @NonNull
  public final CustomTextInputEditText usernameEt;

  @NonNull
  public final CustomTextInputLayout usernameTl;

  private ViewRegisterBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton cancelFromSignupBtn, @NonNull TextInputEditText passwordEt,
      @NonNull CustomTextInputLayout passwordTl, @NonNull ProgressBar signinPbar,
      @NonNull CustomTextView signinTv, @NonNull CustomButton signupBtn,
      @NonNull LinearLayout signupContainer, @NonNull CustomTextView tacTv,
      @NonNull CustomTextInputEditText usernameEt, @NonNull CustomTextInputLayout usernameTl) {
    this.rootView = rootView;
    this.cancelFromSignupBtn = cancelFromSignupBtn;
    this.passwordEt = passwordEt;
    this.passwordTl = passwordTl;
    this.signinPbar = signinPbar;
    this.signinTv = signinTv;
    this.signupBtn = signupBtn;
    this.signupContainer = signupContainer;
    this.tacTv = tacTv;
    this.usernameEt = usernameEt;
    this.usernameTl = usernameTl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attaching left to addView below.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id before searching, so the exit after the block knows which one failed.
    // If password_tl were missing, cancel_from_signup_btn and password_et would be found first, id
    // would be R.id.password_tl at the break, and the message would name it.
    missingId: {
      id = R.id.cancel_from_signup_btn;
      ImageButton cancelFromSignupBtn = rootView.findViewById(id);
      if (cancelFromSignupBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_tl;
      CustomTextInputLayout passwordTl = rootView.findViewById(id);
      if (passwordTl == null) {
        break missingId;
      }

      id = R.id.signin_pbar;
      ProgressBar signinPbar = rootView.findViewById(id);
      if (signinPbar == null) {
        break missingId;
      }

      id = R.id.signin_tv;
      CustomTextView signinTv = rootView.findViewById(id);
      if (signinTv == null) {
        break missingId;
      }

      id = R.id.signup_btn;
      CustomButton signupBtn = rootView.findViewById(id);
      if (signupBtn == null) {
        break missingId;
      }

      // Unlike the bindings whose container field is the root, this LinearLayout is found by id
      // below the ScrollView root and can be missing like any other child.
      id = R.id.signup_container;
      LinearLayout signupContainer = rootView.findViewById(id);
      if (signupContainer == null) {
        break missingId;
      }

      id = R.id.tac_tv;
      CustomTextView tacTv = rootView.findViewById(id);
      if (tacTv == null) {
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

      // The cast requires a ScrollView root; any other root type throws ClassCastException here
      // after all lookups succeed.
      return new ViewRegisterBinding((ScrollView) rootView, cancelFromSignupBtn, passwordEt,
          passwordTl, signinPbar, signinTv, signupBtn, signupContainer, tacTv, usernameEt,
          usernameTl);
    }
    // Only reached after a break, so id is the first view that returned null. The error is thrown
    // as a NullPointerException with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
