/*
 * Binds the view_nested_email_reply_parent layout, whose LinearLayout root holds twelve views
 * found by id: a WebView, five CustomTextViews, two ImageButtons and four nested LinearLayouts.
 * bind looks each one up in a fixed order, stopping at the first absent view, and passes fourteen
 * references to the private constructor. One field, parent, is not looked up at all but is the
 * root itself, so it and getRoot return the same object.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewNestedEmailReplyParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView bodyTvCollapsed;

  @NonNull
  public final CustomTextView brandNameTvUncollapsed;

  @NonNull
  public final LinearLayout emailChainParent;

  @NonNull
  public final ImageButton expandParentBtnCollapsed;

  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Same object as rootView: bind assigns it from the root by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView previewTvUncollapsed;

  @NonNull
  public final ImageButton replyBtnUncollapsed;

  @NonNull
  public final LinearLayout rightLlUncollapsed;

  @NonNull
  public final CustomTextView subjectTvUncollapsed;

  @NonNull
  public final CustomTextView timestampTvCollapsed;

  @NonNull
  public final CustomTextView timestampTvUncollapsed;

  /**
   * Fourteen references arrive here; their order must match the call at the end of bind, since
   * many parameters share a type and a swap would still compile.
   */
  private ViewNestedEmailReplyParentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView bodyTvCollapsed, @NonNull CustomTextView brandNameTvUncollapsed,
      @NonNull LinearLayout emailChainParent, @NonNull ImageButton expandParentBtnCollapsed,
      @NonNull LinearLayout expandedView, @NonNull LinearLayout mainView,
      @NonNull LinearLayout parent, @NonNull CustomTextView previewTvUncollapsed,
      @NonNull ImageButton replyBtnUncollapsed, @NonNull LinearLayout rightLlUncollapsed,
      @NonNull CustomTextView subjectTvUncollapsed, @NonNull CustomTextView timestampTvCollapsed,
      @NonNull CustomTextView timestampTvUncollapsed) {
    this.rootView = rootView;
    this.bodyTvCollapsed = bodyTvCollapsed;
    this.brandNameTvUncollapsed = brandNameTvUncollapsed;
    this.emailChainParent = emailChainParent;
    this.expandParentBtnCollapsed = expandParentBtnCollapsed;
    this.expandedView = expandedView;
    this.mainView = mainView;
    this.parent = parent;
    this.previewTvUncollapsed = previewTvUncollapsed;
    this.replyBtnUncollapsed = replyBtnUncollapsed;
    this.rightLlUncollapsed = rightLlUncollapsed;
    this.subjectTvUncollapsed = subjectTvUncollapsed;
    this.timestampTvCollapsed = timestampTvCollapsed;
    this.timestampTvUncollapsed = timestampTvUncollapsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNestedEmailReplyParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNestedEmailReplyParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root itself; passing true here would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_nested_email_reply_parent, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNestedEmailReplyParentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checked first, so a layout lacking several views reports body_tv_collapsed.
      id = R.id.body_tv_collapsed;
      WebView bodyTvCollapsed = rootView.findViewById(id);
      if (bodyTvCollapsed == null) {
        break missingId;
      }

      id = R.id.brand_name_tv_uncollapsed;
      CustomTextView brandNameTvUncollapsed = rootView.findViewById(id);
      if (brandNameTvUncollapsed == null) {
        break missingId;
      }

      id = R.id.email_chain_parent;
      LinearLayout emailChainParent = rootView.findViewById(id);
      if (emailChainParent == null) {
        break missingId;
      }

      id = R.id.expand_parent_btn_collapsed;
      ImageButton expandParentBtnCollapsed = rootView.findViewById(id);
      if (expandParentBtnCollapsed == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      LinearLayout expandedView = rootView.findViewById(id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // No id check happens for parent, so it can never be the id in the missing-view message. The
      // cast runs after the first six lookups: a root that is not a LinearLayout but has all six
      // throws ClassCastException here before later views are checked, while a missing earlier
      // view still yields the missing-view error first.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.preview_tv_uncollapsed;
      CustomTextView previewTvUncollapsed = rootView.findViewById(id);
      if (previewTvUncollapsed == null) {
        break missingId;
      }

      id = R.id.reply_btn_uncollapsed;
      ImageButton replyBtnUncollapsed = rootView.findViewById(id);
      if (replyBtnUncollapsed == null) {
        break missingId;
      }

      id = R.id.right_ll_uncollapsed;
      LinearLayout rightLlUncollapsed = rootView.findViewById(id);
      if (rightLlUncollapsed == null) {
        break missingId;
      }

      id = R.id.subject_tv_uncollapsed;
      CustomTextView subjectTvUncollapsed = rootView.findViewById(id);
      if (subjectTvUncollapsed == null) {
        break missingId;
      }

      // Collapsed and uncollapsed timestamps are separate views with separate ids, and each must
      // be present.
      id = R.id.timestamp_tv_collapsed;
      CustomTextView timestampTvCollapsed = rootView.findViewById(id);
      if (timestampTvCollapsed == null) {
        break missingId;
      }

      id = R.id.timestamp_tv_uncollapsed;
      CustomTextView timestampTvUncollapsed = rootView.findViewById(id);
      if (timestampTvUncollapsed == null) {
        break missingId;
      }

      // The root is cast a second time here; it cannot fail, because the same cast already
      // succeeded for parent.
      return new ViewNestedEmailReplyParentBinding((LinearLayout) rootView, bodyTvCollapsed,
          brandNameTvUncollapsed, emailChainParent, expandParentBtnCollapsed, expandedView,
          mainView, parent, previewTvUncollapsed, replyBtnUncollapsed, rightLlUncollapsed,
          subjectTvUncollapsed, timestampTvCollapsed, timestampTvUncollapsed);
    }
    // Only reachable by a break, so id holds the last id tried, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
