/*
 * Binds the popup_home layout to final references for eight children plus the LinearLayout root,
 * which is also exposed as parent. The children are two ImageViews, a CustomButton, an ImageButton
 * and four CustomTextView instances. inflate inflates the layout and passes its root to bind, and
 * bind may also be called on a view tree inflated elsewhere. bind resolves the children by id in a
 * fixed order and returns a holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class PopupHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final ImageView brandSelectorIv;

  @NonNull
  public final CustomButton gotItFromHomePopupBtn;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * Filled with the root itself in bind, not looked up by id, so it equals getRoot.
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

  private PopupHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
      @NonNull ImageView brandSelectorIv, @NonNull CustomButton gotItFromHomePopupBtn,
      @NonNull CustomTextView gotItTv, @NonNull LinearLayout parent,
      @NonNull CustomTextView popupBodyTv, @NonNull CustomTextView popupHeaderTv,
      @NonNull ImageButton selectBrandButton, @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.brandSelectorIv = brandSelectorIv;
    this.gotItFromHomePopupBtn = gotItFromHomePopupBtn;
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
  public static PopupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and left unattached; the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the popup's own root, which bind requires,
    // instead of parent.
    View root = inflater.inflate(R.layout.popup_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the absent view: if
    // got_it_from_home_popup_btn is missing, the two ImageViews were found, id equals
    // R.id.got_it_from_home_popup_btn and the exception names it.
    missingId: {
      id = R.id.adbox_iv;
      ImageView adboxIv = rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.brand_selector_iv;
      ImageView brandSelectorIv = rootView.findViewById(id);
      if (brandSelectorIv == null) {
        break missingId;
      }

      id = R.id.got_it_from_home_popup_btn;
      CustomButton gotItFromHomePopupBtn = rootView.findViewById(id);
      if (gotItFromHomePopupBtn == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for a non-LinearLayout root; it runs after four
      // lookups and before the last four.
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

      // Reached only when all eight lookups returned non-null views.
      return new PopupHomeBinding((LinearLayout) rootView, adboxIv, brandSelectorIv,
          gotItFromHomePopupBtn, gotItTv, parent, popupBodyTv, popupHeaderTv, selectBrandButton,
          titleTv);
    }
    // getResourceName renders the id as package:type/entry so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
