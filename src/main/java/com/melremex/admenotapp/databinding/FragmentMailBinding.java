/*
 * Binds fragment_mail, whose LinearLayout root holds the message screen's buttons, header and
 * navigation layouts, text views, a DrawView, screenshot views, a WebView and its ProgressBar.
 * inflate builds the tree and hands it to bind. bind checks seventeen ids in field order, stops at
 * the first absent one and reports it by resource name. The eighteenth field, parentContainer, is
 * not looked up; it is the root itself, so it and rootView always refer to the same object.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.DrawView;

public final class FragmentMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton classificationBtn;

  @NonNull
  public final RelativeLayout emailHeaderRl;

  @NonNull
  public final RelativeLayout emailNavRl;

  @NonNull
  public final CustomTextView emailTextTv;

  @NonNull
  public final ImageButton navLeftBtn;

  @NonNull
  public final ImageButton navRightBtn;

  @NonNull
  public final ImageButton navigateBackBtn;

  @NonNull
  public final ImageButton navigateExitBtn;

  @NonNull
  public final ImageButton openWithBtn;

  @NonNull
  public final DrawView overlay;

  /**
   * Refers to the same LinearLayout as rootView, not to a child; bind takes it from the root
   * instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final CustomButton screenshotBtn;

  @NonNull
  public final ImageButton screenshotCancelBtn;

  @NonNull
  public final FrameLayout screenshotView;

  @NonNull
  public final LinearLayout subjectParent;

  @NonNull
  public final CustomTextView timestampTv;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewPbar;

  /**
   * Private, so a binding exists only after bind has found every one of the seventeen child views.
   */
  private FragmentMailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton classificationBtn, @NonNull RelativeLayout emailHeaderRl,
      @NonNull RelativeLayout emailNavRl, @NonNull CustomTextView emailTextTv,
      @NonNull ImageButton navLeftBtn, @NonNull ImageButton navRightBtn,
      @NonNull ImageButton navigateBackBtn, @NonNull ImageButton navigateExitBtn,
      @NonNull ImageButton openWithBtn, @NonNull DrawView overlay,
      @NonNull LinearLayout parentContainer, @NonNull CustomButton screenshotBtn,
      @NonNull ImageButton screenshotCancelBtn, @NonNull FrameLayout screenshotView,
      @NonNull LinearLayout subjectParent, @NonNull CustomTextView timestampTv,
      @NonNull WebView webview, @NonNull ProgressBar webviewPbar) {
    this.rootView = rootView;
    this.classificationBtn = classificationBtn;
    this.emailHeaderRl = emailHeaderRl;
    this.emailNavRl = emailNavRl;
    this.emailTextTv = emailTextTv;
    this.navLeftBtn = navLeftBtn;
    this.navRightBtn = navRightBtn;
    this.navigateBackBtn = navigateBackBtn;
    this.navigateExitBtn = navigateExitBtn;
    this.openWithBtn = openWithBtn;
    this.overlay = overlay;
    this.parentContainer = parentContainer;
    this.screenshotBtn = screenshotBtn;
    this.screenshotCancelBtn = screenshotCancelBtn;
    this.screenshotView = screenshotView;
    this.subjectParent = subjectParent;
    this.timestampTv = timestampTv;
    this.webview = webview;
    this.webviewPbar = webviewPbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand below so that
    // attachToParent alone decides it.
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so these ids may be nested at any
      // depth, and they are checked in field order.
      id = R.id.classification_btn;
      ImageButton classificationBtn = rootView.findViewById(id);
      if (classificationBtn == null) {
        break missingId;
      }

      id = R.id.email_header_rl;
      RelativeLayout emailHeaderRl = rootView.findViewById(id);
      if (emailHeaderRl == null) {
        break missingId;
      }

      id = R.id.email_nav_rl;
      RelativeLayout emailNavRl = rootView.findViewById(id);
      if (emailNavRl == null) {
        break missingId;
      }

      id = R.id.email_text_tv;
      CustomTextView emailTextTv = rootView.findViewById(id);
      if (emailTextTv == null) {
        break missingId;
      }

      id = R.id.nav_left_btn;
      ImageButton navLeftBtn = rootView.findViewById(id);
      if (navLeftBtn == null) {
        break missingId;
      }

      id = R.id.nav_right_btn;
      ImageButton navRightBtn = rootView.findViewById(id);
      if (navRightBtn == null) {
        break missingId;
      }

      id = R.id.navigate_back_btn;
      ImageButton navigateBackBtn = rootView.findViewById(id);
      if (navigateBackBtn == null) {
        break missingId;
      }

      id = R.id.navigate_exit_btn;
      ImageButton navigateExitBtn = rootView.findViewById(id);
      if (navigateExitBtn == null) {
        break missingId;
      }

      id = R.id.open_with_btn;
      ImageButton openWithBtn = rootView.findViewById(id);
      if (openWithBtn == null) {
        break missingId;
      }

      // The lookup's result is cast to DrawView on assignment, so a view with this id but of
      // another type fails with ClassCastException rather than at the null check.
      id = R.id.overlay;
      DrawView overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast rather than looked up and can never be the
      // missing one; id is left unchanged, and a root that is not a LinearLayout fails here with
      // ClassCastException before the screenshot lookups.
      LinearLayout parentContainer = (LinearLayout) rootView;

      id = R.id.screenshot_btn;
      CustomButton screenshotBtn = rootView.findViewById(id);
      if (screenshotBtn == null) {
        break missingId;
      }

      id = R.id.screenshot_cancel_btn;
      ImageButton screenshotCancelBtn = rootView.findViewById(id);
      if (screenshotCancelBtn == null) {
        break missingId;
      }

      id = R.id.screenshot_view;
      FrameLayout screenshotView = rootView.findViewById(id);
      if (screenshotView == null) {
        break missingId;
      }

      id = R.id.subject_parent;
      LinearLayout subjectParent = rootView.findViewById(id);
      if (subjectParent == null) {
        break missingId;
      }

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      // R.id.webview is the same constant that FragmentLegalBinding uses; the lookup is limited to
      // this rootView, so the two layouts do not interfere.
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_pbar;
      ProgressBar webviewPbar = rootView.findViewById(id);
      if (webviewPbar == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and parentContainer hold the
      // same object.
      return new FragmentMailBinding((LinearLayout) rootView, classificationBtn, emailHeaderRl,
          emailNavRl, emailTextTv, navLeftBtn, navRightBtn, navigateBackBtn, navigateExitBtn,
          openWithBtn, overlay, parentContainer, screenshotBtn, screenshotCancelBtn, screenshotView,
          subjectParent, timestampTv, webview, webviewPbar);
    }
    // getResourceName turns the failed id into a name such as
    // com.melremex.admenotapp:id/webview_pbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
