/*
 * Gives typed access to the views of the activity_mail_view_detail layout. The inflate overloads
 * build the view tree and pass its root to bind. bind fetches the bottom navigation bar and the
 * CustomViewPager beneath that root and stores them in final fields, with the root cast to
 * CoordinatorLayout. bind either returns a binding with every field set or throws, so callers
 * never get a partial binding.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMailViewDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView btmNavView;

  @NonNull
  public final CustomViewPager mailContentRv;

  private ActivityMailViewDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView btmNavView, @NonNull CustomViewPager mailContentRv) {
    this.rootView = rootView;
    this.btmNavView = btmNavView;
    this.mailContentRv = mailContentRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can derive layout params from it; attaching
    // stays manual, and a true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_mail_view_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailViewDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Views are checked in this order and the first absent one decides the error: with
    // btm_nav_view present but mail_content_rv absent, id is R.id.mail_content_rv on exit.
    missingId: {
      id = R.id.btm_nav_view;
      BottomNavigationView btmNavView = rootView.findViewById(id);
      if (btmNavView == null) {
        break missingId;
      }

      id = R.id.mail_content_rv;
      CustomViewPager mailContentRv = rootView.findViewById(id);
      if (mailContentRv == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout fails this cast with ClassCastException.
      return new ActivityMailViewDetailBinding((CoordinatorLayout) rootView, btmNavView,
          mailContentRv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
