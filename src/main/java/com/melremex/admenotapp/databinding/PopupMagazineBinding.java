/*
 * Holds typed references to the header, body and got-it text views and a bottom navigation view
 * from the popup_magazine layout, so callers need no lookups of their own. Both inflate overloads
 * build the view tree and pass its root to bind; bind can also be used on a tree that already
 * exists. The root must be a LinearLayout, and every listed child must be present, or bind throws
 * instead of returning a partly filled holder.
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

public final class PopupMagazineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView gotItTv;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * This is the same object that getRoot returns. It is taken from the root itself, not found by
   * id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  private PopupMagazineBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView gotItTv,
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
  public static PopupMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so a given parent only supplies layout
    // parameters. Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMagazineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. The return is
    // the only other exit, so the code after the block runs only when a view is missing. If both
    // got_it_tv and nav_view are absent, got_it_tv is reported because it is looked up first.
    missingId: {
      id = R.id.got_it_tv;
      CustomTextView gotItTv = (CustomTextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = (BottomNavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // This step cannot fail. A root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view error.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = (CustomTextView) rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = (CustomTextView) rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      return new PopupMagazineBinding((LinearLayout) rootView, gotItTv, navView, parent, popupBodyTv,
          popupHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
