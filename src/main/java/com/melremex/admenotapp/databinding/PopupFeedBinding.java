/*
 * Binds the popup_feed layout to final references for three CustomTextView children, a
 * BottomNavigationView and its LinearLayout root. inflate produces the tree and delegates to bind.
 * bind resolves each child by id and either constructs the holder or throws, naming the first
 * missing view.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class PopupFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * The view under nav_view must be a Material Components BottomNavigationView or a subclass; any
   * other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Always the root view itself, so parent and getRoot refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  private PopupFeedBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView gotItTv,
      @NonNull BottomNavigationView navView, @NonNull LinearLayout parent,
      @NonNull CustomTextView popupBodyTv, @NonNull CustomTextView popupHeaderTv) {
    this.rootView = rootView;
    this.gotItTv = gotItTv;
    this.navView = navView;
    this.parent = parent;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the popup's root, not parent;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.popup_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFeedBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the constructor; with nav_view missing, for example,
    // got_it_tv was already found, id equals R.id.nav_view and the thrown message names it.
    missingId: {
      id = R.id.got_it_tv;
      CustomTextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-LinearLayout root, before the body and header lookups
      // run.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      return new PopupFeedBinding((LinearLayout) rootView, gotItTv, navView, parent, popupBodyTv,
          popupHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
