/*
 * Typed access to the views of the welcome-wrapper layout. Either inflate overload builds the
 * hierarchy from the layout and passes its root to bind. bind looks up each child by id and either
 * returns a binding that holds all of them or throws, naming the first id it could not find. The
 * root FrameLayout is held twice, as rootView and as wrapper.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewWelcomeWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout wrapper;

  @NonNull
  public final CustomButton wrapperBtn;

  @NonNull
  public final ImageButton wrapperCancelBtn;

  @NonNull
  public final ImageView wrapperIv;

  @NonNull
  public final CustomTextView wrapperTextTv;

  @NonNull
  public final CustomTextView wrapperTitleTv;

  /**
   * Private, so instances come only from bind, after every view has been found as non-null.
   */
  private ViewWelcomeWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout wrapper,
      @NonNull CustomButton wrapperBtn, @NonNull ImageButton wrapperCancelBtn,
      @NonNull ImageView wrapperIv, @NonNull CustomTextView wrapperTextTv,
      @NonNull CustomTextView wrapperTitleTv) {
    this.rootView = rootView;
    this.wrapper = wrapper;
    this.wrapperBtn = wrapperBtn;
    this.wrapperCancelBtn = wrapperCancelBtn;
    this.wrapperIv = wrapperIv;
    this.wrapperTextTv = wrapperTextTv;
    this.wrapperTitleTv = wrapperTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so any given parent only supplies layout params here; the
    // addView below attaches the root only on request. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_welcome_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeWrapperBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labelled block it still holds the
    // id that failed. For example, if wrapper_iv is not found, the thrown message names wrapper_iv
    // and not any later id.
    int id;
    missingId: {
      // The root itself is cast to FrameLayout. A root of any other type throws ClassCastException
      // here rather than the missing-view error.
      FrameLayout wrapper = (FrameLayout) rootView;

      id = R.id.wrapper_btn;
      CustomButton wrapperBtn = (CustomButton) rootView.findViewById(id);
      if (wrapperBtn == null) {
        break missingId;
      }

      id = R.id.wrapper_cancel_btn;
      ImageButton wrapperCancelBtn = (ImageButton) rootView.findViewById(id);
      if (wrapperCancelBtn == null) {
        break missingId;
      }

      id = R.id.wrapper_iv;
      ImageView wrapperIv = (ImageView) rootView.findViewById(id);
      if (wrapperIv == null) {
        break missingId;
      }

      id = R.id.wrapper_text_tv;
      CustomTextView wrapperTextTv = (CustomTextView) rootView.findViewById(id);
      if (wrapperTextTv == null) {
        break missingId;
      }

      id = R.id.wrapper_title_tv;
      CustomTextView wrapperTitleTv = (CustomTextView) rootView.findViewById(id);
      if (wrapperTitleTv == null) {
        break missingId;
      }

      return new ViewWelcomeWrapperBinding((FrameLayout) rootView, wrapper, wrapperBtn,
          wrapperCancelBtn, wrapperIv, wrapperTextTv, wrapperTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
