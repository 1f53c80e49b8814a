/*
 * Binds the view_dashboard_menu layout to typed references: a LinearLayout root, a progress bar,
 * four LinearLayout rows and two CustomTextView labels. Both inflate methods end in bind, and bind
 * can also be called on a view that is already inflated. bind resolves every child by ID once and
 * passes them to the private constructor, so each public field is set once and never changes. If
 * any child is absent, no object is built and a NullPointerException names the missing ID.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewDashboardMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final LinearLayout receiptLl;

  @NonNull
  public final CustomTextView receiptTv;

  @NonNull
  public final LinearLayout savedLl;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final LinearLayout shippingLl;

  @NonNull
  public final CustomTextView shippingTv;

  private ViewDashboardMenuBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbar,
      @NonNull LinearLayout receiptLl, @NonNull CustomTextView receiptTv,
      @NonNull LinearLayout savedLl, @NonNull LinearLayout searchLl,
      @NonNull LinearLayout shippingLl, @NonNull CustomTextView shippingTv) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.receiptLl = receiptLl;
    this.receiptTv = receiptTv;
    this.savedLl = savedLl;
    this.searchLl = searchLl;
    this.shippingLl = shippingLl;
    this.shippingTv = shippingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // attaching is done by hand below. Passing parent still builds the root's layout parameters
    // for that container. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_dashboard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both receipt_tv and saved_ll are absent,
      // bind breaks at receipt_tv and only that name appears in the exception.
      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.receipt_ll;
      LinearLayout receiptLl = (LinearLayout) rootView.findViewById(id);
      if (receiptLl == null) {
        break missingId;
      }

      id = R.id.receipt_tv;
      CustomTextView receiptTv = (CustomTextView) rootView.findViewById(id);
      if (receiptTv == null) {
        break missingId;
      }

      id = R.id.saved_ll;
      LinearLayout savedLl = (LinearLayout) rootView.findViewById(id);
      if (savedLl == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = (LinearLayout) rootView.findViewById(id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.shipping_ll;
      LinearLayout shippingLl = (LinearLayout) rootView.findViewById(id);
      if (shippingLl == null) {
        break missingId;
      }

      id = R.id.shipping_tv;
      CustomTextView shippingTv = (CustomTextView) rootView.findViewById(id);
      if (shippingTv == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ViewDashboardMenuBinding((LinearLayout) rootView, pbar, receiptLl, receiptTv,
          savedLl, searchLl, shippingLl, shippingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
