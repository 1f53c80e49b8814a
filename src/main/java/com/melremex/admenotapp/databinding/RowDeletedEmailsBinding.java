/*
 * Binds the views of a swipeable deleted-email row. inflate builds the row_deleted_emails layout,
 * attaches it to a parent if asked, and passes the root to bind. bind looks up each required child
 * by ID and returns an object holding typed references to them. The root must be a SwipeLayout,
 * and getRoot() and the swipeLayout field return that same instance.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;

public final class RowDeletedEmailsBinding implements ViewBinding {
  /**
   * Same object as swipeLayout; stored under its exact SwipeLayout type so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final CustomTextView leftView;

  @NonNull
  public final LinearLayout leftViewParent;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final CustomTextView previewTv;

  @NonNull
  public final CustomTextView rightView;

  @NonNull
  public final LinearLayout rightViewParent;

  @NonNull
  public final CustomTextView subjectTv;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final CustomTextView timestampTv;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private RowDeletedEmailsBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomTextView brandNameTv, @NonNull CustomTextView leftView,
      @NonNull LinearLayout leftViewParent, @NonNull LinearLayout mainView,
      @NonNull CustomTextView previewTv, @NonNull CustomTextView rightView,
      @NonNull LinearLayout rightViewParent, @NonNull CustomTextView subjectTv,
      @NonNull SwipeLayout swipeLayout, @NonNull CustomTextView timestampTv) {
    this.rootView = rootView;
    this.brandNameTv = brandNameTv;
    this.leftView = leftView;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.previewTv = previewTv;
    this.rightView = rightView;
    this.rightViewParent = rightViewParent;
    this.subjectTv = subjectTv;
    this.swipeLayout = swipeLayout;
    this.timestampTv = timestampTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeletedEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeletedEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens through the explicit addView. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_deleted_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeletedEmailsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // This labelled block never ends normally: it either returns a binding or breaks to the error
    // path below. Lookups run in a fixed order and stop at the first missing view, so only that
    // one is reported even if several are absent.
    missingId: {
      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = (CustomTextView) rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.left_view;
      CustomTextView leftView = (CustomTextView) rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.left_view_parent;
      LinearLayout leftViewParent = (LinearLayout) rootView.findViewById(id);
      if (leftViewParent == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = (LinearLayout) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      CustomTextView previewTv = (CustomTextView) rootView.findViewById(id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.right_view;
      CustomTextView rightView = (CustomTextView) rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.right_view_parent;
      LinearLayout rightViewParent = (LinearLayout) rootView.findViewById(id);
      if (rightViewParent == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      CustomTextView subjectTv = (CustomTextView) rootView.findViewById(id);
      if (subjectTv == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the swipe container; the cast throws
      // ClassCastException if the layout's root is some other view type.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = (CustomTextView) rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      return new RowDeletedEmailsBinding((SwipeLayout) rootView, brandNameTv, leftView,
          leftViewParent, mainView, previewTv, rightView, rightViewParent, subjectTv, swipeLayout,
          timestampTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // subject_tv is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
