/*
 * Wraps the view_recommend_confirm_second layout, whose LinearLayout root holds three
 * ShapeableImageViews, three CustomTextViews, a ProgressBar, a FrameLayout and an ImageButton.
 * inflate builds the view tree, and bind resolves each child by id once, so later code reads the
 * public final fields instead of searching the tree again. Every field is required: bind returns a
 * binding only when all nine lookups succeed and otherwise throws, so the fields are never null on
 * a returned instance.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewRecommendConfirmSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView brandIvFromConfirm;

  @NonNull
  public final CustomTextView commentTvFromConfirm;

  @NonNull
  public final ShapeableImageView contentIv;

  @NonNull
  public final ProgressBar feedImagePbar;

  /**
   * Looked up with the same image_container id as in the selection binding. Each bind searches
   * only its own root, so the two do not clash.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final CustomTextView recommendedByTvFromConfirm;

  @NonNull
  public final CustomTextView tvFromConfirm;

  @NonNull
  public final ShapeableImageView userIvFromConfirm;

  private ViewRecommendConfirmSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView brandIvFromConfirm,
      @NonNull CustomTextView commentTvFromConfirm, @NonNull ShapeableImageView contentIv,
      @NonNull ProgressBar feedImagePbar, @NonNull FrameLayout imageContainer,
      @NonNull ImageButton infoBtn, @NonNull CustomTextView recommendedByTvFromConfirm,
      @NonNull CustomTextView tvFromConfirm, @NonNull ShapeableImageView userIvFromConfirm) {
    this.rootView = rootView;
    this.brandIvFromConfirm = brandIvFromConfirm;
    this.commentTvFromConfirm = commentTvFromConfirm;
    this.contentIv = contentIv;
    this.feedImagePbar = feedImagePbar;
    this.imageContainer = imageContainer;
    this.infoBtn = infoBtn;
    this.recommendedByTvFromConfirm = recommendedByTvFromConfirm;
    this.tvFromConfirm = tvFromConfirm;
    this.userIvFromConfirm = userIvFromConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendConfirmSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendConfirmSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // adding it; the addView below then attaches it only when asked. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_recommend_confirm_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendConfirmSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was missing. For
    // example, if content_iv is absent, the first two lookups succeed, id is R.id.content_iv at
    // the break, and the message names that resource; later views are never checked.
    missingId: {
      id = R.id.brand_iv_from_confirm;
      ShapeableImageView brandIvFromConfirm = rootView.findViewById(id);
      if (brandIvFromConfirm == null) {
        break missingId;
      }

      id = R.id.comment_tv_from_confirm;
      CustomTextView commentTvFromConfirm = rootView.findViewById(id);
      if (commentTvFromConfirm == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ShapeableImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.feed_image_pbar;
      ProgressBar feedImagePbar = rootView.findViewById(id);
      if (feedImagePbar == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageButton infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.recommended_by_tv_from_confirm;
      CustomTextView recommendedByTvFromConfirm = rootView.findViewById(id);
      if (recommendedByTvFromConfirm == null) {
        break missingId;
      }

      id = R.id.tv_from_confirm;
      CustomTextView tvFromConfirm = rootView.findViewById(id);
      if (tvFromConfirm == null) {
        break missingId;
      }

      id = R.id.user_iv_from_confirm;
      ShapeableImageView userIvFromConfirm = rootView.findViewById(id);
      if (userIvFromConfirm == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the root is not a LinearLayout, which
      // is separate from the missing-view case below.
      return new ViewRecommendConfirmSecondBinding((LinearLayout) rootView, brandIvFromConfirm,
          commentTvFromConfirm, contentIv, feedImagePbar, imageContainer, infoBtn,
          recommendedByTvFromConfirm, tvFromConfirm, userIvFromConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
