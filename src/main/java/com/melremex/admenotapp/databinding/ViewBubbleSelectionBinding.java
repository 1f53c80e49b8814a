/*
 * Inflates view_bubble_selection and binds its RelativeLayout root plus five descendants, a
 * KonfettiView, a ProgressBar, a ShapeableImageView, a CustomTextView and a CustomButton, to
 * public final fields. bind looks the children up by ID in a fixed order and either returns a
 * fully filled instance or throws naming the first ID not found, so no field of a returned binding
 * is null. bubbleSelectionContainer is the root itself, not a separate child.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ViewBubbleSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleSelectionContainer;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final ShapeableImageView selectedBrandIv;

  @NonNull
  public final CustomTextView selectedBrandnameTv;

  @NonNull
  public final CustomButton subscribeBtn;

  private ViewBubbleSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleSelectionContainer, @NonNull KonfettiView konfettiView,
      @NonNull ProgressBar pbar, @NonNull ShapeableImageView selectedBrandIv,
      @NonNull CustomTextView selectedBrandnameTv, @NonNull CustomButton subscribeBtn) {
    this.rootView = rootView;
    this.bubbleSelectionContainer = bubbleSelectionContainer;
    this.konfettiView = konfettiView;
    this.pbar = pbar;
    this.selectedBrandIv = selectedBrandIv;
    this.selectedBrandnameTv = selectedBrandnameTv;
    this.subscribeBtn = subscribeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bubble_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleSelectionBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root that is not a RelativeLayout throws
    // ClassCastException; a null root passes the cast and fails at the first findViewById.
    RelativeLayout bubbleSelectionContainer = (RelativeLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it on the view that was missing and the
    // later lookups are skipped. For example, if pbar is absent, the konfetti lookup passes, id
    // becomes R.id.pbar and the thrown message ends in :id/pbar.
    missingId: {
      id = R.id.konfetti_view;
      KonfettiView konfettiView = rootView.findViewById(R.id.konfetti_view);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(R.id.pbar);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.selected_brand_iv;
      ShapeableImageView selectedBrandIv = rootView.findViewById(R.id.selected_brand_iv);
      if (selectedBrandIv == null) {
        break missingId;
      }

      id = R.id.selected_brandname_tv;
      CustomTextView selectedBrandnameTv = rootView.findViewById(R.id.selected_brandname_tv);
      if (selectedBrandnameTv == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      CustomButton subscribeBtn = rootView.findViewById(R.id.subscribe_btn);
      if (subscribeBtn == null) {
        break missingId;
      }

      return new ViewBubbleSelectionBinding((RelativeLayout) rootView, bubbleSelectionContainer,
          konfettiView, pbar, selectedBrandIv, selectedBrandnameTv, subscribeBtn);
    }
    // getResourceName turns the int ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
