/*
 * Binds the views of the shared-mail layout to typed final fields, with a FrameLayout as root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up fifteen
 * children by id in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException with that id's resource name. Otherwise it passes every view to the private
 * constructor. Nothing on the instance changes after construction, and nothing is configured on
 * the views, including the WebView.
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
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentShareMailContentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting its argument to FrameLayout, so a layout
   * with any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView bookmarkTv;

  @NonNull
  public final ShapeableImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RelativeLayout emailNavRl;

  @NonNull
  public final CustomTextView emailTextTv;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageButton navigateBackBtn;

  @NonNull
  public final ImageButton navigateExitBtn;

  /**
   * An inner LinearLayout found by the id parent. It is not the root, and it is unrelated to the
   * ViewGroup parameter of inflate that the new view may be attached to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView recommendTv;

  @NonNull
  public final CustomTextView timestampTv;

  @NonNull
  public final ShapeableImageView userIv;

  /**
   * bind only checks that a view with the webview id exists. It sets no settings, client or
   * content on it.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewPbar;

  /**
   * Private, so the only way to get an instance is through bind, after every child has passed its
   * null check.
   */
  private FragmentShareMailContentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView bookmarkTv, @NonNull ShapeableImageView brandIv,
      @NonNull CustomTextView brandNameTv, @NonNull ImageButton closeBtn,
      @NonNull RelativeLayout emailNavRl, @NonNull CustomTextView emailTextTv,
      @NonNull FrameLayout imageContainer, @NonNull ImageButton navigateBackBtn,
      @NonNull ImageButton navigateExitBtn, @NonNull LinearLayout parent,
      @NonNull CustomTextView recommendTv, @NonNull CustomTextView timestampTv,
      @NonNull ShapeableImageView userIv, @NonNull WebView webview,
      @NonNull ProgressBar webviewPbar) {
    this.rootView = rootView;
    this.bookmarkTv = bookmarkTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.closeBtn = closeBtn;
    this.emailNavRl = emailNavRl;
    this.emailTextTv = emailTextTv;
    this.imageContainer = imageContainer;
    this.navigateBackBtn = navigateBackBtn;
    this.navigateExitBtn = navigateExitBtn;
    this.parent = parent;
    this.recommendTv = recommendTv;
    this.timestampTv = timestampTv;
    this.userIv = userIv;
    this.webview = webview;
    this.webviewPbar = webviewPbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is detached, and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareMailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to produce layout params for the root, because attach
    // is always false here. Attaching happens below, so bind gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_share_mail_content, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareMailContentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // The lookup order decides which id the exception names. With brand_iv and webview both
      // absent, the message names brand_iv.
      id = R.id.bookmark_tv;
      CustomTextView bookmarkTv = rootView.findViewById(id);
      if (bookmarkTv == null) {
        break missingId;
      }

      id = R.id.brand_iv;
      ShapeableImageView brandIv = rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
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

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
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

      // Looked up by id like the other children. A layout without an inner view carrying this id
      // makes bind fail here, even though its root exists.
      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      CustomTextView recommendTv = rootView.findViewById(id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ShapeableImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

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

      // Reached only after all fifteen lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share the type CustomTextView or
      // ImageButton.
      return new FragmentShareMailContentBinding((FrameLayout) rootView, bookmarkTv, brandIv,
          brandNameTv, closeBtn, emailNavRl, emailTextTv, imageContainer, navigateBackBtn,
          navigateExitBtn, parent, recommendTv, timestampTv, userIv, webview, webviewPbar);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
