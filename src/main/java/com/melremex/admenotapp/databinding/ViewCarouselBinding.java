/*
 * Binds the RelativeLayout root of view_carousel and five of its descendants to public fields: a
 * CustomTextView, two ImageButtons, a RecyclerView and a LinearLayout. bind resolves them in
 * declaration order and throws on the first that is absent, so a returned binding has every field
 * set.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final RecyclerView carouselRv;

  @NonNull
  public final ImageButton optionsBtn;

  /**
   * Found by R.id.parent inside the layout; it is unrelated to the ViewGroup parent argument of
   * inflate, which names a container outside the layout.
   */
  @NonNull
  public final LinearLayout parent;

  private ViewCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView brandNameTv, @NonNull ImageButton cancelBtn,
      @NonNull RecyclerView carouselRv, @NonNull ImageButton optionsBtn,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.brandNameTv = brandNameTv;
    this.cancelBtn = cancelBtn;
    this.carouselRv = carouselRv;
    this.optionsBtn = optionsBtn;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached from the caller's container even when one is passed; only its
    // layout params come from that container.
    View root = inflater.inflate(R.layout.view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselBinding bind(@NonNull View rootView) {
    // The root is cast only at construction, so a root that is not a RelativeLayout throws
    // ClassCastException only after all five lookups succeed.
    int id;
    missingId: {
      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = rootView.findViewById(R.id.brand_name_tv);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carousel_rv;
      RecyclerView carouselRv = rootView.findViewById(R.id.carousel_rv);
      if (carouselRv == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = rootView.findViewById(R.id.options_btn);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(R.id.parent);
      if (parent == null) {
        break missingId;
      }

      return new ViewCarouselBinding((RelativeLayout) rootView, brandNameTv, cancelBtn, carouselRv,
          optionsBtn, parent);
    }
    // id still holds the last ID tried, the one whose lookup returned null; if options_btn is
    // missing, the message reads Missing required view with ID: followed by a resource name ending
    // in id/options_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
