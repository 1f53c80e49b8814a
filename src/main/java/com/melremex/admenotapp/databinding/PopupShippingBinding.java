/*
 * Collects typed references for the popup_shipping layout: an image view, an image button named
 * markMarketingReadBtn, and got-it, header, body and title texts. Each inflate overload inflates
 * the layout and passes the root to bind, which can also be used on its own. bind returns a full
 * holder or throws on the first missing child, and the root must be a LinearLayout.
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

public final class PopupShippingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final CustomTextView gotItTv;

  @NonNull
  public final ImageButton markMarketingReadBtn;

  /**
   * This is the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final CustomTextView titleTv;

  private PopupShippingBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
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
  public static PopupShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this point. The addView below
    // does the attaching, and it needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShippingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a missing view the break skips the return, and id keeps the failing view's id for the
    // message. Because lookups run in a fixed order, absent got_it_tv and title_tv are reported as
    // got_it_tv.
    missingId: {
      id = R.id.adbox_iv;
      ImageView adboxIv = (ImageView) rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = (CustomTextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.mark_marketing_read_btn;
      ImageButton markMarketingReadBtn = (ImageButton) rootView.findViewById(id);
      if (markMarketingReadBtn == null) {
        break missingId;
      }

      // Because this step takes the root directly, it cannot trigger the missing-view path. A root
      // of the wrong type throws at the cast.
      LinearLayout parent = (LinearLayout) rootView;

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

      id = R.id.title_tv;
      CustomTextView titleTv = (CustomTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopupShippingBinding((LinearLayout) rootView, adboxIv, gotItTv, markMarketingReadBtn,
          parent, popupBodyTv, popupHeaderTv, titleTv);
    }
    // The resource name, not the integer id, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
