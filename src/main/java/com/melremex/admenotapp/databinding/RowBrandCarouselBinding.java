/*
 * Binds the carousel brand card. Both inflate overloads inflate row_brand_carousel and pass its
 * root to bind. bind looks up three children of the CardView root and builds a holder whose fields
 * are final.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class RowBrandCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final CustomTextView tv;

  private RowBrandCarouselBinding(@NonNull CardView rootView, @NonNull ImageView brandIv,
      @NonNull FrameLayout containerFl, @NonNull CustomTextView tv) {
    this.rootView = rootView;
    this.brandIv = brandIv;
    this.containerFl = containerFl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card itself comes back for bind. A non-null parent is
    // needed only when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.row_brand_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in the order brand_iv, container_fl, tv. The first missing one exits the block
    // with its id kept for the error message.
    missingId: {
      id = R.id.brand_iv;
      ImageView brandIv = rootView.findViewById(id);
      if (brandIv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      FrameLayout containerFl = rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.tv;
      CustomTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new RowBrandCarouselBinding((CardView) rootView, brandIv, containerFl, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
