/*
 * Binds the view_nested_email_reply layout, exposing a WebView and a CustomTextView from under a
 * LinearLayout root. bind checks body_tv_collapsed_parent before timestamp_tv_collapsed_parent and
 * builds the binding only when both exist; inflate supplies the tree from the layout resource.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewNestedEmailReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only stores the reference; it sets no content or settings on the WebView.
   */
  @NonNull
  public final WebView bodyTvCollapsedParent;

  @NonNull
  public final CustomTextView timestampTvCollapsedParent;

  private ViewNestedEmailReplyBinding(@NonNull LinearLayout rootView,
      @NonNull WebView bodyTvCollapsedParent,
      @NonNull CustomTextView timestampTvCollapsedParent) {
    this.rootView = rootView;
    this.bodyTvCollapsedParent = bodyTvCollapsedParent;
    this.timestampTvCollapsedParent = timestampTvCollapsedParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNestedEmailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNestedEmailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.view_nested_email_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNestedEmailReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.body_tv_collapsed_parent;
      WebView bodyTvCollapsedParent = rootView.findViewById(id);
      if (bodyTvCollapsedParent == null) {
        break missingId;
      }

      // Reached only after the WebView was found, so if both are missing the message names
      // body_tv_collapsed_parent.
      id = R.id.timestamp_tv_collapsed_parent;
      CustomTextView timestampTvCollapsedParent = rootView.findViewById(id);
      if (timestampTvCollapsedParent == null) {
        break missingId;
      }

      return new ViewNestedEmailReplyBinding((LinearLayout) rootView, bodyTvCollapsedParent,
          timestampTvCollapsedParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers cannot tell it apart from other
    // null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
