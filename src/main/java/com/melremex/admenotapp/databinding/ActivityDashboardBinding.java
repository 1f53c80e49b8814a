/*
 * View binding for activity_dashboard, whose CoordinatorLayout root holds a RelativeLayout
 * container, three FrameLayouts, a KonfettiView and a BottomNavigationView. The static inflate
 * methods inflate the layout and delegate to bind. bind looks up all six children by id and
 * returns a binding with final references to each, or throws NullPointerException naming the first
 * id not found. Callers keep the binding and reach the views through its public fields and
 * getRoot.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * @noinspection Java8ApiChecker
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout containerMagazine;

  @NonNull
  public final FrameLayout ivContainer;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final FrameLayout navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout containerMagazine,
      @NonNull FrameLayout ivContainer, @NonNull KonfettiView konfettiView,
      @NonNull FrameLayout navHostFragment, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.containerMagazine = containerMagazine;
    this.ivContainer = ivContainer;
    this.konfettiView = konfettiView;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. When
    // attachToParent is true it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and stop at the first null. id is assigned before each
    // lookup, so after the break it names the missing view.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_magazine;
      FrameLayout containerMagazine = rootView.findViewById(id);
      if (containerMagazine == null) {
        break missingId;
      }

      id = R.id.iv_container;
      FrameLayout ivContainer = rootView.findViewById(id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.konfetti_view;
      // findViewById is generic and the assignment casts its result, so a view of another type
      // under this id fails with ClassCastException.
      KonfettiView konfettiView = rootView.findViewById(id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FrameLayout navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a different root type throws ClassCastException here.
      return new ActivityDashboardBinding((CoordinatorLayout) rootView, container,
          containerMagazine, ivContainer, konfettiView, navHostFragment, navView);
    }
    // Only reached through break missingId, with id holding the failed lookup; getResourceName
    // renders it as a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
