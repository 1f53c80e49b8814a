/*
 * Binds the views of a swipeable brand-wise marketing-tracking row. The row combines images, a
 * reply ImageButton and text fields for brand, subject, preview and timestamp, with left and right
 * views behind the swipeable main view. inflate builds row_marketing_tracking_brandwise and passes
 * the root to bind. bind resolves all fifteen references in a fixed order and returns them in one
 * object, or throws naming the first missing ID. The SwipeLayout root is shared by getRoot and the
 * swipeLayout field.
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

public final class RowMarketingTrackingBrandwiseBinding implements ViewBinding {
  /**
   * Holds the same instance as swipeLayout; kept typed as SwipeLayout for getRoot.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView brandIv;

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
   * Private, so every instance has passed bind's presence checks; all fields are final and set
   * once here.
   */
  private RowMarketingTrackingBrandwiseBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView brandIv, @NonNull CustomTextView brandNameTv,
      @NonNull LinearLayout iconWrapper, @NonNull ImageView leftView,
      @NonNull LinearLayout leftViewParent, @NonNull LinearLayout mainView,
      @NonNull CustomTextView previewTv, @NonNull ImageButton replyBtn, @NonNull ImageView rightIv,
      @NonNull LinearLayout rightLl, @NonNull CustomTextView rightView,
      @NonNull LinearLayout rightViewParent, @NonNull CustomTextView subjectTv,
      @NonNull SwipeLayout swipeLayout, @NonNull CustomTextView timestampTv) {
    this.rootView = rootView;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.iconWrapper = iconWrapper;
    this.leftView = leftView;
    this.leftViewParent = leftViewParent;
    this.mainView = mainView;
    this.previewTv = previewTv;
    this.replyBtn = replyBtn;
    this.rightIv = rightIv;
    this.rightLl = rightLl;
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
  public static RowMarketingTrackingBrandwiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarketingTrackingBrandwiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so that parent contributes only layout params; the later
    // addView does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.row_marketing_tracking_brandwise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarketingTrackingBrandwiseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out carries it to the message built
    // after the block. If both brand_iv and reply_btn are missing, only brand_iv is reported
    // because it is checked first.
    missingId: {
      id = R.id.brand_iv;
      ImageView brandIv = (ImageView) rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = (CustomTextView) rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.icon_wrapper;
      LinearLayout iconWrapper = (LinearLayout) rootView.findViewById(id);
      if (iconWrapper == null) {
        break missingId;
      }

      // In this layout left_view must be an ImageView; a different widget under that ID throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.left_view;
      ImageView leftView = (ImageView) rootView.findViewById(id);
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

      // Cast to ImageButton, so the layout must declare an ImageButton or a subclass of it under
      // reply_btn.
      id = R.id.reply_btn;
      ImageButton replyBtn = (ImageButton) rootView.findViewById(id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = (LinearLayout) rootView.findViewById(id);
      if (rightLl == null) {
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

      // Taken from the root rather than looked up, so it cannot trigger the missing-ID path; a
      // root of another type fails on this cast.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = (CustomTextView) rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as swipeLayout, so the two fields
      // always refer to one view.
      return new RowMarketingTrackingBrandwiseBinding((SwipeLayout) rootView, brandIv, brandNameTv,
          iconWrapper, leftView, leftViewParent, mainView, previewTv, replyBtn, rightIv, rightLl,
          rightView, rightViewParent, subjectTv, swipeLayout, timestampTv);
    }
    // Converts the failing numeric ID into its full resource name, for example naming timestamp_tv
    // when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
