/*
 * Binds the views of the mail content layout under a FrameLayout root, among them a WebView with
 * its own ProgressBar, two ShapeableImageViews, image buttons, several text views and nested
 * layouts. inflate builds R.layout.fragment_feed_mail_content and gives the root to bind, which
 * resolves twenty ids in a fixed order and passes the views to the private constructor. A missing
 * id stops the sequence and throws, so no instance is built with an empty field. getRoot returns
 * the same root that bind received.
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

public final class FragmentFeedMailContentBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView bookmarkTv;

  @NonNull
  public final CustomTextView brandInitialTv;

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
  public final CustomTextView forwardTv;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageButton navigateBackBtn;

  @NonNull
  public final ImageButton navigateExitBtn;

  @NonNull
  public final ImageButton openWithBtn;

  /**
   * This field is a child LinearLayout found by R.id.parent; it is unrelated to the ViewGroup
   * parameter of the same name in inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView recommendTv;

  @NonNull
  public final CustomTextView shareTv;

  @NonNull
  public final LinearLayout subjectParent;

  @NonNull
  public final CustomTextView timestampTv;

  @NonNull
  public final ShapeableImageView userIv;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewPbar;

  /**
   * Parameter order must match the call at the end of bind; many parameters share CustomTextView
   * or ImageButton types, so a swap would compile and silently misassign views.
   */
  private FragmentFeedMailContentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView bookmarkTv, @NonNull CustomTextView brandInitialTv,
      @NonNull ShapeableImageView brandIv, @NonNull CustomTextView brandNameTv,
      @NonNull ImageButton closeBtn, @NonNull RelativeLayout emailNavRl,
      @NonNull CustomTextView emailTextTv, @NonNull CustomTextView forwardTv,
      @NonNull FrameLayout imageContainer, @NonNull ImageButton navigateBackBtn,
      @NonNull ImageButton navigateExitBtn, @NonNull ImageButton openWithBtn,
      @NonNull LinearLayout parent, @NonNull CustomTextView recommendTv,
      @NonNull CustomTextView shareTv, @NonNull LinearLayout subjectParent,
      @NonNull CustomTextView timestampTv, @NonNull ShapeableImageView userIv,
      @NonNull WebView webview, @NonNull ProgressBar webviewPbar) {
    this.rootView = rootView;
    this.bookmarkTv = bookmarkTv;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.closeBtn = closeBtn;
    this.emailNavRl = emailNavRl;
    this.emailTextTv = emailTextTv;
    this.forwardTv = forwardTv;
    this.imageContainer = imageContainer;
    this.navigateBackBtn = navigateBackBtn;
    this.navigateExitBtn = navigateExitBtn;
    this.openWithBtn = openWithBtn;
    this.parent = parent;
    this.recommendTv = recommendTv;
    this.shareTv = shareTv;
    this.subjectParent = subjectParent;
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
  public static FragmentFeedMailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedMailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so bind always gets the inflated
    // root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_feed_mail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedMailContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining ones; the return inside
    // runs only when all twenty views resolved.
    missingId: {
      id = R.id.bookmark_tv;
      CustomTextView bookmarkTv = rootView.findViewById(id);
      if (bookmarkTv == null) {
        break missingId;
      }

      id = R.id.brand_initial_tv;
      CustomTextView brandInitialTv = rootView.findViewById(id);
      if (brandInitialTv == null) {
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

      id = R.id.forward_tv;
      CustomTextView forwardTv = rootView.findViewById(id);
      if (forwardTv == null) {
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

      id = R.id.open_with_btn;
      ImageButton openWithBtn = rootView.findViewById(id);
      if (openWithBtn == null) {
        break missingId;
      }

      // Example: if every id up to open_with_btn resolves but this one does not, id equals
      // R.id.parent at the break and the message names it, even if later ids are also missing.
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

      id = R.id.share_tv;
      CustomTextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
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

      id = R.id.user_iv;
      ShapeableImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so a view with this id anywhere in the tree,
      // including the root, satisfies the lookup as long as its type is WebView.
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

      // Throws ClassCastException if the layout root is not a FrameLayout, even though every child
      // view was found.
      return new FragmentFeedMailContentBinding((FrameLayout) rootView, bookmarkTv, brandInitialTv,
          brandIv, brandNameTv, closeBtn, emailNavRl, emailTextTv, forwardTv, imageContainer,
          navigateBackBtn, navigateExitBtn, openWithBtn, parent, recommendTv, shareTv, subjectParent,
          timestampTv, userIv, webview, webviewPbar);
    }
    // Only a break reaches here, so id is the first unresolved id; getResourceName formats it as
    // package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
