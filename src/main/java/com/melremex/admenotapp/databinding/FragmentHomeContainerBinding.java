/*
 * Holds typed references to five views of fragment_home_container (an ImageView, two FrameLayouts,
 * an ImageButton and a CustomTextView) under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind looks up each id in a fixed order and stops at the first one that is
 * absent, reporting it by resource name. A binding is built only when all five are found, and
 * because the fields are final it keeps pointing at the views found at bind time.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerBrand;

  @NonNull
  public final ImageButton markMarketingReadBtn;

  @NonNull
  public final CustomTextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHomeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adboxIv, @NonNull FrameLayout container,
      @NonNull FrameLayout containerBrand, @NonNull ImageButton markMarketingReadBtn,
      @NonNull CustomTextView titleTv) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.container = container;
    this.containerBrand = containerBrand;
    this.markMarketingReadBtn = markMarketingReadBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; adding the
    // view is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each id may sit at any depth of
      // the layout, and lookups run in the same order as the fields.
      id = R.id.adbox_iv;
      ImageView adboxIv = rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_brand;
      FrameLayout containerBrand = rootView.findViewById(id);
      if (containerBrand == null) {
        break missingId;
      }

      id = R.id.mark_marketing_read_btn;
      ImageButton markMarketingReadBtn = rootView.findViewById(id);
      if (markMarketingReadBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned views, which the @NonNull fields rely
      // on.
      return new FragmentHomeContainerBinding((LinearLayout) rootView, adboxIv, container,
          containerBrand, markMarketingReadBtn, titleTv);
    }
    // id still holds the lookup that failed, so the message carries its full resource name, such
    // as com.melremex.admenotapp:id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
