/*
 * Holds typed references to the views of the row_message_list layout so callers reach each child
 * without repeated lookups. Callers either use one of the two inflate methods, which hand the new
 * root to bind, or call bind directly on an existing view. bind looks up every required child by
 * id and builds the instance through the private constructor, so a binding exists only when all
 * required views were found. The root FrameLayout is exposed both through getRoot and through the
 * parent field.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class RowMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final FrameLayout parent;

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
   * Only bind calls this, and only after every lookup has succeeded, so each argument has already
   * been checked for null.
   */
  private RowMessageListBinding(@NonNull FrameLayout rootView, @NonNull WebView bodyTvCollapsed,
      @NonNull CustomTextView brandNameTvUncollapsed, @NonNull LinearLayout emailChainParent,
      @NonNull ImageButton expandParentBtnCollapsed, @NonNull LinearLayout expandedView,
      @NonNull LinearLayout mainView, @NonNull FrameLayout parent,
      @NonNull CustomTextView previewTvUncollapsed, @NonNull ImageButton replyBtnUncollapsed,
      @NonNull LinearLayout rightLlUncollapsed, @NonNull CustomTextView subjectTvUncollapsed,
      @NonNull CustomTextView timestampTvCollapsed,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: a given parent only supplies layout params
    // here, and attaching is done by the addView below, so bind still receives the row root rather
    // than the parent.
    View root = inflater.inflate(R.layout.row_message_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageListBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it still holds the id of the view
    // that was not found, e.g. a missing reply button leaves it at R.id.reply_btn_uncollapsed for
    // the message below.
    int id;
    // Any break leaves this block and falls through to the throw; the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.body_tv_collapsed;
      // findViewById searches the root and its descendants; each later lookup runs only if every
      // earlier one found a view, so the first missing id in this order is the one reported.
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

      // The parent field is the root itself, cast instead of looked up, so it has no id check; a
      // root that is not a FrameLayout throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout parent = (FrameLayout) rootView;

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

      // The root is cast again for rootView, so getRoot and parent return one and the same view.
      return new RowMessageListBinding((FrameLayout) rootView, bodyTvCollapsed,
          brandNameTvUncollapsed, emailChainParent, expandParentBtnCollapsed, expandedView,
          mainView, parent, previewTvUncollapsed, replyBtnUncollapsed, rightLlUncollapsed,
          subjectTvUncollapsed, timestampTvCollapsed, timestampTvUncollapsed);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
