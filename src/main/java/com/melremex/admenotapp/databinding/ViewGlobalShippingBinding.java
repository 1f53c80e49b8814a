/*
 * Binds the view_global_shipping layout to typed references: three ImageButtons, an ImageView, a
 * FrameLayout container and a CustomTextView title. Unlike the LinearLayout-rooted bindings, its
 * root is a RelativeLayout. Both inflate methods end in bind, which looks up the six children in a
 * fixed order and passes them to the private constructor, so every field is final and set once.
 * The first child that cannot be found is named in a NullPointerException and no object is
 * returned.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewGlobalShippingBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, so callers can use RelativeLayout methods without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageButton markAllAsReadBtn;

  @NonNull
  public final ImageButton optionsBtn;

  @NonNull
  public final FrameLayout optionsContainer;

  @NonNull
  public final CustomTextView titleTv;

  private ViewGlobalShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageView iv,
      @NonNull ImageButton markAllAsReadBtn, @NonNull ImageButton optionsBtn,
      @NonNull FrameLayout optionsContainer, @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.iv = iv;
    this.markAllAsReadBtn = markAllAsReadBtn;
    this.optionsBtn = optionsBtn;
    this.optionsContainer = optionsContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGlobalShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root, not the parent, because attachToRoot is false; the root is added
    // to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_global_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGlobalShippingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mark_all_as_read_btn;
      ImageButton markAllAsReadBtn = (ImageButton) rootView.findViewById(id);
      if (markAllAsReadBtn == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = (ImageButton) rootView.findViewById(id);
      if (optionsBtn == null) {
        break missingId;
      }

      // Only the FrameLayout itself is bound; any views placed in it later are not part of this
      // binding.
      id = R.id.options_container;
      FrameLayout optionsContainer = (FrameLayout) rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = (CustomTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; binding a view of another type
      // throws ClassCastException.
      return new ViewGlobalShippingBinding((RelativeLayout) rootView, backBtn, iv, markAllAsReadBtn,
          optionsBtn, optionsContainer, titleTv);
    }
    // id holds the ID of the first failed lookup. For example, if options_btn is absent, lookup
    // stops there and options_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
