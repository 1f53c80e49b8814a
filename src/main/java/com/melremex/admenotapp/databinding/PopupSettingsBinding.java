/*
 * Wraps the popup_settings layout in a holder of typed references: two image buttons, brand
 * initial and brand name texts, a ShapeableImageView, a FrameLayout container, a progress bar, and
 * the header, body, got-it and setting texts. Each inflate overload inflates the layout and hands
 * the root to bind; bind can also be called alone on an existing tree. bind checks each child in a
 * fixed order and throws on the first one that is absent. It succeeds only when all eleven
 * looked-up views exist and the root is a LinearLayout.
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

public final class PopupSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addToFavBtn;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView brandInitialTv;

  @NonNull
  public final ShapeableImageView brandIv;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * Shares its reference with rootView. It is the root itself, not a nested layout found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final CustomTextView settingBtn;

  private PopupSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addToFavBtn,
      @NonNull ImageButton backBtn, @NonNull CustomTextView brandInitialTv,
      @NonNull ShapeableImageView brandIv, @NonNull CustomTextView brandNameTv,
      @NonNull FrameLayout containerFl, @NonNull CustomTextView gotItTv,
      @NonNull LinearLayout parent, @NonNull ProgressBar pbar,
      @NonNull CustomTextView popupBodyTv, @NonNull CustomTextView popupHeaderTv,
      @NonNull CustomTextView settingBtn) {
    this.rootView = rootView;
    this.addToFavBtn = addToFavBtn;
    this.backBtn = backBtn;
    this.brandInitialTv = brandInitialTv;
    this.brandIv = brandIv;
    this.brandNameTv = brandNameTv;
    this.containerFl = containerFl;
    this.gotItTv = gotItTv;
    this.parent = parent;
    this.pbar = pbar;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
    this.settingBtn = settingBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout parameters. Attaching
    // happens through addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.popup_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, leaving id at that view's id, and the throw
    // after the block uses it. The first absent view in lookup order wins: if back_btn and pbar
    // are both missing, back_btn is reported and pbar is never searched for.
    missingId: {
      id = R.id.add_to_fav_btn;
      ImageButton addToFavBtn = (ImageButton) rootView.findViewById(id);
      if (addToFavBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.brand_initial_tv;
      CustomTextView brandInitialTv = (CustomTextView) rootView.findViewById(id);
      if (brandInitialTv == null) {
        break missingId;
      }

      id = R.id.brand_iv;
      ShapeableImageView brandIv = (ShapeableImageView) rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = (CustomTextView) rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      FrameLayout containerFl = (FrameLayout) rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = (CustomTextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // No lookup is made here, because parent is just the root cast to LinearLayout. A
      // non-LinearLayout root throws ClassCastException at this point.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = (CustomTextView) rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = (CustomTextView) rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      CustomTextView settingBtn = (CustomTextView) rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned non-null values. The root is cast
      // once more for the private rootView field.
      return new PopupSettingsBinding((LinearLayout) rootView, addToFavBtn, backBtn,
          brandInitialTv, brandIv, brandNameTv, containerFl, gotItTv, parent, pbar, popupBodyTv,
          popupHeaderTv, settingBtn);
    }
    // The message carries the full resource name rather than the raw integer, so a mismatched
    // layout is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
