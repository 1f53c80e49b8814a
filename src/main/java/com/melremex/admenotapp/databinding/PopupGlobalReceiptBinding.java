/*
 * Binds the popup_global_receipt layout to final references for an ImageView, an ImageButton, four
 * CustomTextView children and the LinearLayout root, which is also exposed as parent. inflate
 * creates the tree and hands it to bind. bind resolves six children by id in a fixed order and
 * returns the holder only when every lookup succeeds; otherwise it throws with the first missing
 * view's name. The private constructor sets each field once.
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

public final class PopupGlobalReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final CustomTextView gotItTv;

  @NonNull
  public final ImageButton markMarketingReadBtn;

  /**
   * Set from the root view in bind rather than by id lookup, so it never differs from getRoot.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final CustomTextView titleTv;

  private PopupGlobalReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
      @NonNull CustomTextView gotItTv, @NonNull ImageButton markMarketingReadBtn,
      @NonNull LinearLayout parent, @NonNull CustomTextView popupBodyTv,
      @NonNull CustomTextView popupHeaderTv, @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.gotItTv = gotItTv;
    this.markMarketingReadBtn = markMarketingReadBtn;
    this.parent = parent;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGlobalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGlobalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added, and makes inflate return the root itself.
    View root = inflater.inflate(R.layout.popup_global_receipt, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGlobalReceiptBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Order of checks: adbox_iv, got_it_tv, mark_marketing_read_btn, popup_body_tv,
    // popup_header_tv, title_tv; if both of the last two are absent, only popup_header_tv is
    // reported, because the block exits at the first null.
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

      id = R.id.mark_marketing_read_btn;
      ImageButton markMarketingReadBtn = rootView.findViewById(id);
      if (markMarketingReadBtn == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for a non-LinearLayout root, before the
      // remaining three lookups run.
      LinearLayout parent = (LinearLayout) rootView;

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

      id = R.id.title_tv;
      CustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new PopupGlobalReceiptBinding((LinearLayout) rootView, adboxIv, gotItTv,
          markMarketingReadBtn, parent, popupBodyTv, popupHeaderTv, titleTv);
    }
    // Converts the numeric id into its package:type/entry name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
