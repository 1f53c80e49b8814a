/*
 * Binds the popup_saved layout to typed fields: an image view, a got-it button and a got-it text,
 * header, body and title texts, and an image button named selectBrandButton. Each inflate overload
 * inflates the layout and passes its root to bind. bind can also take any tree that is already
 * inflated. bind either returns a holder with every field set or throws on the first child it
 * cannot find, and it requires the root to be a LinearLayout.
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
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class PopupSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final CustomButton gotItFromSavedPopupBtn;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * This field points at the root LinearLayout, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final ImageButton selectBrandButton;

  @NonNull
  public final CustomTextView titleTv;

  private PopupSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
      @NonNull CustomButton gotItFromSavedPopupBtn, @NonNull CustomTextView gotItTv,
      @NonNull LinearLayout parent, @NonNull CustomTextView popupBodyTv,
      @NonNull CustomTextView popupHeaderTv, @NonNull ImageButton selectBrandButton,
      @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.gotItFromSavedPopupBtn = gotItFromSavedPopupBtn;
    this.gotItTv = gotItTv;
    this.parent = parent;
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
  public static PopupSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater only borrows the parent's layout parameters.
    // The explicit addView then attaches the view, and it throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSavedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed, and the code after the block reads it to
    // build the error. Because the order is fixed, a tree lacking both adbox_iv and title_tv
    // reports adbox_iv. The constructor is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.adbox_iv;
      ImageView adboxIv = (ImageView) rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.got_it_from_saved_popup_btn;
      CustomButton gotItFromSavedPopupBtn = (CustomButton) rootView.findViewById(id);
      if (gotItFromSavedPopupBtn == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = (CustomTextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // The root itself serves as the parent, so this step has no lookup and cannot hit the
      // missing-view path. A root of another type fails at this cast instead.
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

      id = R.id.select_brand_button;
      ImageButton selectBrandButton = (ImageButton) rootView.findViewById(id);
      if (selectBrandButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = (CustomTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopupSavedBinding((LinearLayout) rootView, adboxIv, gotItFromSavedPopupBtn,
          gotItTv, parent, popupBodyTv, popupHeaderTv, selectBrandButton, titleTv);
    }
    // The numeric id is resolved to its resource name so that the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
