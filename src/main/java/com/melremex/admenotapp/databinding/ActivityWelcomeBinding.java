/*
 * Binds the welcome layout: a FrameLayout root holding a TabLayout and a CustomViewPager, found by
 * ID and kept as public final fields. inflate creates the view tree and hands it to bind, which
 * looks up each child in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final CustomViewPager welcomeVp;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TabLayout indicator,
      @NonNull CustomViewPager welcomeVp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.welcomeVp = welcomeVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters derived from the parent without
    // attaching it; the optional addView follows, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      TabLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.welcome_vp;
      CustomViewPager welcomeVp = rootView.findViewById(id);
      if (welcomeVp == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException, not the missing-view error, if the layout's
      // root is not a FrameLayout.
      return new ActivityWelcomeBinding((FrameLayout) rootView, indicator, welcomeVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
