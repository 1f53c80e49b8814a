/*
 * Binds a profile recommendation section with a FrameLayout root and two required text views,
 * action_tv and header_tv. inflate builds the view tree, and bind looks up both before creating
 * the instance.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewProfileSectionRecommendationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView actionTv;

  @NonNull
  public final CustomTextView headerTv;

  /**
   * Private; bind is the only caller, after both lookups have returned non-null views.
   */
  private ViewProfileSectionRecommendationBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView actionTv, @NonNull CustomTextView headerTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSectionRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSectionRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's FrameLayout root instead of the parent, which
    // bind needs for its cast. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_profile_section_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSectionRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // action_tv is looked up first, so if both children are absent the message names action_tv. A
    // break skips the return and leaves id at the failing lookup.
    missingId: {
      id = R.id.action_tv;
      CustomTextView actionTv = rootView.findViewById(id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      CustomTextView headerTv = rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      return new ViewProfileSectionRecommendationBinding((FrameLayout) rootView, actionTv, headerTv
          );
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
