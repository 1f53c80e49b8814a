/*
 * Binds the view_shipping_tab_active layout, whose root is a RelativeLayout rather than a
 * LinearLayout, with one CustomTextView child found by R.id.icon. inflate builds the tree and
 * passes it to bind, which looks up that child and throws if it is missing.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewShippingTabActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView icon;

  private ViewShippingTabActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingTabActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingTabActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater. The flag check below calls addView on
    // parent, so parent must be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.view_shipping_tab_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingTabActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.icon;
      CustomTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which matches the return type of getRoot(). A
      // LinearLayout root, as in the other tab layouts, would throw ClassCastException here.
      return new ViewShippingTabActiveBinding((RelativeLayout) rootView, icon);
    }
    // id can only be R.id.icon at this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
