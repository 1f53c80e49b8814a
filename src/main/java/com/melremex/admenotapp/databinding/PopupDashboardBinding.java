/*
 * Binds the popup_dashboard layout to typed, final references for six child views and its
 * LinearLayout root. inflate creates the view tree and hands its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up each child by id. It then either builds
 * the holder through the private constructor or throws, so every instance has all six views
 * present.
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

public final class PopupDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final CustomTextView gotItTv;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final ImageButton selectBrandButton;

  @NonNull
  public final CustomTextView titleTv;

  private PopupDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
      @NonNull CustomTextView gotItTv, @NonNull CustomTextView popupBodyTv,
      @NonNull CustomTextView popupHeaderTv, @NonNull ImageButton selectBrandButton,
      @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.gotItTv = gotItTv;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
    this.selectBrandButton = selectBrandButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.popup_dashboard, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDashboardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first null, so only one missing view is reported;
    // if got_it_tv is absent, id holds R.id.got_it_tv when the break reaches the throw below.
    missingId: {
      id = R.id.adbox_iv;
      ImageView adboxIv = rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      id = R.id.select_brand_button;
      ImageButton selectBrandButton = rootView.findViewById(id);
      if (selectBrandButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new PopupDashboardBinding((LinearLayout) rootView, adboxIv, gotItTv, popupBodyTv,
          popupHeaderTv, selectBrandButton, titleTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
