/*
 * Binds the row_brand_search layout. inflate creates the layout and can attach it to a parent,
 * then bind resolves an image, a frame and a CustomTextView inside the CardView root, failing on
 * the first one not present. All fields are final, so one instance always describes one inflated
 * row.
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

public final class RowBrandSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandIv;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final CustomTextView tv;

  private RowBrandSearchBinding(@NonNull CardView rootView, @NonNull ImageView brandIv,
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
  public static RowBrandSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params built from that
    // parent, while inflate still returns the row root that bind expects.
    View root = inflater.inflate(R.layout.row_brand_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandSearchBinding bind(@NonNull View rootView) {
    // Any view that is not found jumps to the error below with its id.
    int id;
    // The views are checked in the order brand_iv, container_fl, tv. When several are missing the
    // message names the earliest, because id changes only just before each lookup and the break
    // leaves it unchanged.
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

      // Throws ClassCastException if the root is not a CardView.
      return new RowBrandSearchBinding((CardView) rootView, brandIv, containerFl, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
