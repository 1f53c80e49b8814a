/*
 * Binds the view_new_brands_tab_active layout, a LinearLayout root with one required
 * CustomTextView under the id tv. bind finds it or throws; the inflate overloads create the tree
 * and pass it to bind.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewNewBrandsTabActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tv;

  private ViewNewBrandsTabActiveBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewBrandsTabActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root whose layout attributes have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewBrandsTabActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_brands_tab_active, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewBrandsTabActiveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv;
      CustomTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // getRoot later returns this same cast root; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewNewBrandsTabActiveBinding((LinearLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
