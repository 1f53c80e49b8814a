/*
 * Wraps the fragment_global_mails_container layout, whose root is a LinearLayout, and exposes its
 * single header view through its own ViewGlobalShippingBinding. Callers either call inflate, which
 * builds the view tree and then hands it to bind, or call bind on a tree they already hold. bind
 * finds the header by id and wraps it, or throws a NullPointerException that names the missing
 * resource.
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

public final class FragmentGlobalMailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewGlobalShippingBinding viewHeader;

  private FragmentGlobalMailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewGlobalShippingBinding viewHeader) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalMailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalMailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to the next step, so the view
    // is added just once and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_global_mails_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalMailsContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }
      // The header is handed to its own binding class, and callers reach its child views through
      // viewHeader rather than through this class.
      ViewGlobalShippingBinding binding_viewHeader = ViewGlobalShippingBinding.bind(viewHeader);

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException, not with the missing-view error.
      return new FragmentGlobalMailsContainerBinding((LinearLayout) rootView, binding_viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
