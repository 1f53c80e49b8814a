/*
 * Wraps one inflated bookmark row, whose root is a SwipeLayout, and keeps direct references to its
 * child views so callers avoid repeated lookups. Both inflate overloads end in bind, which finds
 * each required child by id and either builds the binding or throws, naming the first id it could
 * not find. Every field is final, so the binding does not change after construction. getRoot
 * returns the same SwipeLayout that swipeLayout also points to, so either can be used to add the
 * row to a container.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;

public final class RowBookmarksBinding implements ViewBinding {
  /**
   * Root of the row. bind only succeeds when the inflated root is itself a SwipeLayout, because it
   * casts the root rather than looking it up.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final LinearLayout brandNameParent;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final LinearLayout iconWrapper;

  @NonNull
  public final ImageView leftView;

  @NonNull
  public final LinearLayout leftViewParent;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final CustomTextView previewTv;

  @NonNull
  public final ImageButton replyBtn;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final CustomTextView subjectTv;

  /**
   * Same object as rootView: bind takes it from the cast root, not from a child lookup by id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final CustomTextView timestampTv;

  private RowBookmarksBinding(@NonNull SwipeLayout rootView, @NonNull ImageView brandIv,
      @NonNull LinearLayout brandNameParent, @NonNull CustomTextView brandNameTv,
      @NonNull LinearLayout iconWrapper, @NonNull ImageView leftView,
      @NonNull LinearLayout leftViewParent, @NonNull LinearLayout mainView,
      @NonNull CustomTextView previewTv, @NonNull ImageButton replyBtn,
      @NonNull ImageView rightIv, @NonNull LinearLayout rightLl,
      @NonNull CustomTextView subjectTv, @NonNull SwipeLayout swipeLayout,
      @NonNull CustomTextView timestampTv) {
    this.rootView = rootView;
    this.brandIv = brandIv;
    this.brandNameParent = brandNameParent;
    this.brandNameTv = brandNameTv;
    this.iconWrapper = iconWrapper;
    this.leftView = leftView;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.previewTv = previewTv;
    this.replyBtn = replyBtn;
    this.rightIv = rightIv;
    this.rightLl = rightLl;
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
  public static RowBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the row's own root rather than the parent, which
    // is what bind needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.row_bookmarks, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception
    // below, with id still holding the lookup that failed. Reaching the return means every
    // required view was found.
    missingId: {
      id = R.id.brand_iv;
      ImageView brandIv = rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_parent;
      LinearLayout brandNameParent = rootView.findViewById(id);
      if (brandNameParent == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.icon_wrapper;
      LinearLayout iconWrapper = rootView.findViewById(id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.left_view_parent;
      LinearLayout leftViewParent = rootView.findViewById(id);
      if (leftViewParent == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      CustomTextView previewTv = rootView.findViewById(id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      ImageButton replyBtn = rootView.findViewById(id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = rootView.findViewById(id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      CustomTextView subjectTv = rootView.findViewById(id);
      if (subjectTv == null) {
        break missingId;
      }

      // No lookup happens here. A root that is not a SwipeLayout fails with a ClassCastException
      // instead of the missing-view message.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      return new RowBookmarksBinding((SwipeLayout) rootView, brandIv, brandNameParent,
          brandNameTv, iconWrapper, leftView, leftViewParent, mainView, previewTv, replyBtn,
          rightIv, rightLl, subjectTv, swipeLayout, timestampTv);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if brand_iv
    // was found but brand_name_parent was not, the message names brand_name_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
