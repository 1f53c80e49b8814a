/*
 * Binds the fragment_brands layout, a LinearLayout root holding three RecyclerViews and two
 * CustomTextViews, and also exposes the root under the field parent. bind looks up the five
 * children by ID in declaration order and throws a NullPointerException naming the first absent
 * one; the root needs no lookup, so it is assigned only after all five are found. getRoot and
 * parent always return the same object.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView a2zRv;

  @NonNull
  public final CustomTextView a2zTv;

  @NonNull
  public final RecyclerView brandsRv;

  @NonNull
  public final RecyclerView brandsRvOverlay;

  @NonNull
  public final CustomTextView noMailTv;

  /**
   * Same object as rootView; the name is shared with inflate's ViewGroup parameter, which is an
   * unrelated container.
   */
  @NonNull
  public final LinearLayout parent;

  private FragmentBrandsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView a2zRv,
      @NonNull CustomTextView a2zTv, @NonNull RecyclerView brandsRv,
      @NonNull RecyclerView brandsRvOverlay, @NonNull CustomTextView noMailTv,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.a2zRv = a2zRv;
    this.a2zTv = a2zTv;
    this.brandsRv = brandsRv;
    this.brandsRvOverlay = brandsRvOverlay;
    this.noMailTv = noMailTv;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the container without attaching, which keeps its layout parameters; a null
    // container with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandsBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      // Order matters for errors: a layout lacking both a2z_rv and no_mail_tv reports a2z_rv,
      // since the first failed check breaks out.
      id = R.id.a2z_rv;
      RecyclerView a2zRv = rootView.findViewById(id);
      if (a2zRv == null) {
        break missingId;
      }

      id = R.id.a2z_tv;
      CustomTextView a2zTv = rootView.findViewById(id);
      if (a2zTv == null) {
        break missingId;
      }

      id = R.id.brands_rv;
      RecyclerView brandsRv = rootView.findViewById(id);
      if (brandsRv == null) {
        break missingId;
      }

      id = R.id.brands_rv_overlay;
      RecyclerView brandsRvOverlay = rootView.findViewById(id);
      if (brandsRvOverlay == null) {
        break missingId;
      }

      id = R.id.no_mail_tv;
      CustomTextView noMailTv = rootView.findViewById(id);
      if (noMailTv == null) {
        break missingId;
      }

      // The root doubles as parent; if it is not a LinearLayout this cast throws
      // ClassCastException, not the missing-view error.
      LinearLayout parent = (LinearLayout) rootView;

      return new FragmentBrandsBinding((LinearLayout) rootView, a2zRv, a2zTv, brandsRv,
          brandsRvOverlay, noMailTv, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
